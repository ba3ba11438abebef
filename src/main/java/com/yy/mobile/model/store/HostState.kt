package com.yy.mobile.model.store

import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * 宿主的状态：宿主注册给 data 模块的JS方法（方法名 -> 方法）
 */
class HostState(val dataModuleApiMethods: Map<String, IApiModule.IApiMethod> = emptyMap())
