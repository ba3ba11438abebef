/*
 * Single app-wide state holder. dispatch passes each action through reduce and stores the returned
 * YYState. The drop-database action only causes a side effect and leaves the state unchanged.
 */
package com.yy.mobile.baseapi.model.store

import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.model.Action
import com.yy.mobile.util.log.MLog
import com.yymobile.core.im.request.DropImDbAction
import com.yymobile.core.im.request.SubPollingLinkmanStateAction

/**
 * The app-wide store: [dispatch] runs an action through the reducer and keeps the new [state].
 */
object YYStore {

    private const val TAG = "YYStore"

    /**
     * Volatile, so other threads read the latest state without locking. The only write happens in
     * the synchronized dispatch.
     */
    @Volatile
    var state: YYState = YYState()
        private set

    @Synchronized
    fun dispatch(action: Action) {
        MLog.info(TAG, "dispatch " + action.javaClass.simpleName)
        // The read and the replace happen under the same lock, so two concurrent dispatches cannot
        // lose an update.
        state = reduce(state, action)
    }

    private fun reduce(state: YYState, action: Action): YYState = when (action) {
        is YYState_UseSmallTestServerAction -> state.copy(isUseSmallTestServer = action.useSmallTestServer)
        is DropImDbAction -> {
            dropImDb(action.uid)
            state
        }
        is SubPollingLinkmanStateAction -> state.copy(pollingLinkmanUids = ArrayList(action.uids))
        else -> state
    }

    private fun dropImDb(uid: Long) {
        // Without an app context, nothing is deleted and nothing is logged.
        val context = BasicConfig.getInstance().appContext ?: return
        val dropped = context.deleteDatabase(DropImDbAction.imDbName(uid))
        MLog.info(TAG, "drop im db of $uid: $dropped")
    }
}
