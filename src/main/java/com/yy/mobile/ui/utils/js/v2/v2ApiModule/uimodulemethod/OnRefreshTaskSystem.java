package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 刷新任务中心：重新从服务器取任务状态回给网页
 */
public class OnRefreshTaskSystem {

    private static final String TAG = "OnRefreshTaskSystem";

    @JsMethod(module = "ui", methodName = "onRefreshTaskSystem")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // The param is optional. Null or empty skips parsing, but a non-empty string that is
            // not JSON throws and is answered -1. The parsed object is not used.
            if (param != null && !param.isEmpty()) {
                new JSONObject(param);
            }
            MLog.info(TAG, "refresh task system");
            return JsResult.answer(callback, 0, QueryDailyCommission.state());
        } catch (Exception e) {
            MLog.error(TAG, "onRefreshTaskSystem error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
