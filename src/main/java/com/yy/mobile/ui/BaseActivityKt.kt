package com.yy.mobile.ui

/**
 * Kotlin base activity: everything of [BaseActivity] (handler, dialog manager, toasts, login prompt).
 */
open class BaseActivityKt : BaseActivity<Any, Any>()
