/*
 * Error handler for the follow-status query: it logs the throwable under the person page tag and
 * does nothing else.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

// 查询关注状态失败
internal object QuerySubscribeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error(New1PersonPageFragment.TAG, "querySubscribeObservable error", t)
    }
}
