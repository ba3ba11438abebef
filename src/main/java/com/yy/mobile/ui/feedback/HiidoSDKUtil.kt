/*
 * Reports a counted analytics event through HiidoSDK, logging the event id and attributes first.
 */
package com.yy.mobile.ui.feedback

import android.content.Context
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog

/**
 * 海度统计上报
 */
object HiidoSDKUtil {
    private const val TAG = "HiidoSDKUtil"

    /** 上报一次事件 (当前登录用户, 带属性) */
    fun reportTimesEvent(context: Context, eventId: String, extMap: MutableMap<String, String>) {
        MLog.info(TAG, "reportTimesEvent eventId=$eventId, extMap=$extMap")
        // The uid is read at call time, so the event is attributed to whoever is logged in when it
        // is reported.
        HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), eventId, "", extMap)
    }
}
