/*
 * Adds progress to a commission task for the logged-in user and reports the new total. It reads
 * taskId and an optional progress from the JSON parameter, passes them with the uid to
 * AppServer.addTaskProgress, and answers with the task id and the returned total.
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
 * 记录任务的佣金进度：taskId、progress（默认1）；回调新的进度
 */
public class CommitCommissionRecording {

    private static final String TAG = "CommitCommissionRecording";

    @JsMethod(module = "ui", methodName = "commitCommissionRecording")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String taskId = json.getString("taskId");
            // optInt falls back to 1 when "progress" is absent or cannot be read as an int; for
            // example {"taskId":"t1"} adds 1 to t1.
            int total = AppServer.get().addTaskProgress(LoginUtil.getUid(), taskId, json.optInt("progress", 1));
            MLog.info(TAG, "commitCommissionRecording " + taskId + ": " + total);
            // The map is built from alternating keys and values, giving taskId and progress, where
            // progress is the server's new total rather than the amount just added.
            return JsResult.result(callback, 0, JsResult.map("taskId", taskId, "progress", total));
        } catch (Exception e) {
            MLog.error(TAG, "commitCommissionRecording error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
