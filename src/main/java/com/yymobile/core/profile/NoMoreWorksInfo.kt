package com.yymobile.core.profile

/** The "no more works" footer at the end of a works list. */
object NoMoreWorksInfo : WorksInfo()
