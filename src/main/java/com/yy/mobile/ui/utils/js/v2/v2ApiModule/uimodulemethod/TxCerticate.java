package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 实名认证：已登录时打开认证页面（url），未登录先请登录
 */
public class TxCerticate {

    private static final String TAG = "TxCerticate";

    @JsMethod(module = "ui", methodName = "txCerticate")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            String url = new JSONObject(param).getString("url");
            if (Login.askLogin(context)) {
                resultData.code = -1;
            } else {
                JsResult.openPage(context, url);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "txCerticate: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
