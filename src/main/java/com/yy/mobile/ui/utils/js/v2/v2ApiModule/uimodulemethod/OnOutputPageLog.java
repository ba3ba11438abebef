package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 网页的日志行写进app的日志：log
 */
public class OnOutputPageLog {

    private static final String TAG = "OnOutputPageLog";

    @JsMethod(module = "ui", methodName = "onOutputPageLog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // A missing "log" throws and is answered -1 with the exception message. Nothing is
            // written to the app log in that case.
            String log = new JSONObject(param).getString("log");
            MLog.info(TAG, log);
            return JsResult.answer(callback, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "onOutputPageLog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
