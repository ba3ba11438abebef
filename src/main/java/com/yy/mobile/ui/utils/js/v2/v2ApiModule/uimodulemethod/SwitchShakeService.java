/*
 * Turns shake listening on or off for JS, but only once EnableShakeService reports the service as
 * enabled. on is required. The answer carries on as data, with code 0 when
 * EnableShakeService.listen returns true and -1 when it returns false.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 暂停/恢复摇一摇的监听：on（须先 enableShakeService）
 */
public class SwitchShakeService {

    private static final String TAG = "SwitchShakeService";

    @JsMethod(module = "ui", methodName = "switchShakeService")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // on is parsed before the enabled check, so a missing on fails with the JSON error
            // even when the service is disabled.
            boolean on = new JSONObject(param).getBoolean("on");
            if (!EnableShakeService.isEnabled()) {
                MLog.error(TAG, "switchShakeService: shake service not enabled");
                return JsResult.answer(callback, -1, "shake service not enabled");
            }
            return JsResult.answer(callback, EnableShakeService.listen(on) ? 0 : -1, on);
        } catch (Exception e) {
            MLog.error(TAG, "switchShakeService error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
