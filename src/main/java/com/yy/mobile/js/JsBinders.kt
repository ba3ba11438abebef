/*
 * Finds and caches, per module name, the dispatcher classes named <package>.<module>$$Binder in
 * each listed plug-in package.
 */
package com.yy.mobile.js

import com.yy.mobile.plugin.pluginunionmain.BuildConfig
import com.yy.mobile.util.log.MLog
import java.util.concurrent.ConcurrentHashMap

/**
 * 各插件生成的JS分发器：插件包名下的 <module>$$Binder
 */
object JsBinders {

    private const val TAG = "JsBinders"

    /** 没有分发器处理该方法时的返回值 */
    val NOT_FOUND_METHOD = "error:not found the method"

    private val pluginPackages = listOf(BuildConfig.APPLICATION_ID)

    private val binderClasses = ConcurrentHashMap<String, List<Class<out JsBinder>>>()

    /** 模块的分发器类，按插件包名查找并缓存 */
    fun binderClasses(module: String): List<Class<out JsBinder>> = binderClasses.getOrPut(module) {
        // For example, module "ui" looks up "<application id>.ui$$Binder". A missing class is
        // skipped, so the list can be empty, and an empty list is cached too.
        pluginPackages.mapNotNull { pkg ->
            try {
                // A class that is found but does not implement JsBinder throws ClassCastException,
                // which is not caught here.
                Class.forName("$pkg.$module\$\$Binder").asSubclass(JsBinder::class.java)
            } catch (e: ClassNotFoundException) {
                MLog.debug(TAG, "no binder of module $module in $pkg")
                null
            }
        }
    }
}
