/*
 * Keeps the host's data-module JS methods as one HostState that is swapped whole on each
 * synchronized add or remove, so readers of the volatile field see a finished map.
 */
package com.yy.mobile.model.store

import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * 宿主状态的仓库：每次变化换一个新的 [HostState]
 */
object HostStore {

    @Volatile
    var state: HostState = HostState()
        private set

    /** 宿主加入一个 data 模块方法 */
    @Synchronized
    fun addDataModuleApiMethod(method: IApiModule.IApiMethod) {
        // Keyed by methodName(), so adding a method whose name is already present replaces the
        // earlier entry.
        state = HostState(state.dataModuleApiMethods + (method.methodName() to method))
    }

    @Synchronized
    fun removeDataModuleApiMethod(methodName: String) {
        state = HostState(state.dataModuleApiMethods - methodName)
    }
}
