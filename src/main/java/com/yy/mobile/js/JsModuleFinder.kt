/*
 * Builds a module's dispatchers from JsBinders on first use and hands each call to the first
 * dispatcher that contains the method.
 */
package com.yy.mobile.js

import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * 把一个模块的方法交给该模块的分发器；分发器首次用到时创建并inject，release时释放
 */
class JsModuleFinder(private val moduleName: String) {

    private var binders: List<JsBinder>? = null

    /**
     * Each class gets a new instance from its no-argument constructor and is injected once. The
     * list stays cached until release clears it, and the next call then builds fresh dispatchers.
     */
    private fun binders(): List<JsBinder> = binders ?: JsBinders.binderClasses(moduleName)
            .map { it.newInstance().apply { inject() } }
            .also { binders = it }

    fun invoke(method: String?, params: String?, callback: IApiModule.IJSCallback?, jsParam: JsApiParam?): String? {
        // A null method, or one that no dispatcher contains, returns NOT_FOUND_METHOD.
        val binder = binders().firstOrNull { method != null && it.contains(method) }
                ?: return JsBinders.NOT_FOUND_METHOD
        return binder.invoke(method, params, callback, jsParam)
    }

    fun release() {
        binders?.forEach { it.release() }
        binders = null
    }
}
