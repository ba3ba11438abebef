package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 弹 toast：msg
 */
public class JsToast {

    private static final String TAG = "JsToast";

    @JsMethod(module = "ui", methodName = "toast")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            String msg = new JSONObject(param).getString("msg");
            SingleToastUtil.showToast(msg);
            return JsResult.answer(callback, 0, msg);
        } catch (Exception e) {
            MLog.error(TAG, "toast error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
