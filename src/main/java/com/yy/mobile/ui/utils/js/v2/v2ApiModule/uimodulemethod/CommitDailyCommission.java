/*
 * Marks a daily task as done for the logged-in user. The task is committed under the uid, the
 * taskId from the JSON parameter and QueryDailyCommission.today(). The answer's data is
 * QueryDailyCommission.state() whether or not the commit succeeded.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import org.json.JSONObject;

/**
 * 完成每日任务：taskId；今天已完成过时 code -1
 */
public class CommitDailyCommission {

    private static final String TAG = "CommitDailyCommission";

    @JsMethod(module = "ui", methodName = "commitDailyCommission")
    public ResultData invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            String taskId = new JSONObject(param).getString("taskId");
            // Including today's key lets the server tell a commit made today apart from commits
            // made on earlier days.
            boolean committed = AppServer.get().commitDailyTask(LoginUtil.getUid(), taskId,
                    QueryDailyCommission.today());
            MLog.info(TAG, "commitDailyCommission " + taskId + ": " + committed);
            // A false commit, such as a task already done today, gives code -1 but the same state
            // data, so the page can still refresh its view.
            return JsResult.result(callback, committed ? 0 : -1, QueryDailyCommission.state());
        } catch (Exception e) {
            MLog.error(TAG, "commitDailyCommission error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
