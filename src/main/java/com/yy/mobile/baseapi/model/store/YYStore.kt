package com.yy.mobile.baseapi.model.store

import com.yy.mobile.model.Action
import com.yy.mobile.util.log.MLog
import com.yymobile.core.im.request.SubPollingLinkmanStateAction

/** The app's store: dispatch(action) makes the next YYState. */
object YYStore {

    private const val TAG = "YYStore"

    @Volatile
    private var mState = YYState()

    fun getState(): YYState = mState

    @Synchronized
    fun dispatch(action: Action) {
        MLog.info(TAG, "dispatch ${action.javaClass.simpleName}")
        mState = reduce(mState, action)
    }

    private fun reduce(state: YYState, action: Action): YYState = when (action) {
        is SubPollingLinkmanStateAction -> YYState(action.uids)
        else -> state
    }
}
