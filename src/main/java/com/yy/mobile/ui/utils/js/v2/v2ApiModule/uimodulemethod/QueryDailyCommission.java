/*
 * Reports the current user's task-center state: the daily tasks done today and the per-task
 * progress. Both are fetched from AppServer using the logged-in uid.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 任务中心的状态：{done: 今天已完成的每日任务, progress: 各任务的佣金进度}
 */
public class QueryDailyCommission {

    private static final String TAG = "QueryDailyCommission";

    @JsMethod(module = "ui", methodName = "queryDailyCommission")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // The param is parsed only to reject malformed non-empty JSON with -1; null or empty
            // skips the check.
            if (param != null && !param.isEmpty()) {
                new JSONObject(param);
            }
            return JsResult.answer(callback, 0, state());
        } catch (Exception e) {
            MLog.error(TAG, "queryDailyCommission error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /**
     * Produces an eight-digit year-month-day key in the device's default time zone. Locale.US
     * keeps ASCII digits whatever the device language is.
     */
    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** 当前用户的任务状态（从服务器取） */
    static Map<String, Object> state() {
        long uid = LoginUtil.getUid();
        // The two server calls run one after another on the calling thread. An exception from
        // either one ends in invoke's catch and answers -1.
        return JsResult.map("done", AppServer.get().getDailyTasksDone(uid, today()),
                "progress", AppServer.get().getTaskProgress(uid));
    }
}
