/*
 * Handles ui.showLoginDialog: it reads an optional text from the JSON param, asks Login.askLogin
 * to prompt on the page's context, and replies with the current login state as data. A null or
 * empty param, or an empty text, falls back to BaseActivity.LOGIN_TIP; malformed JSON sets code
 * -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 未登录时在网页所在页面弹出登录提示（文字可由 text 给出）
 */
public class ShowLoginDialog {

    private static final String TAG = "ShowLoginDialog";

    @JsMethod(module = "ui", methodName = "showLoginDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            // A null or empty param skips parsing entirely, and optString returns "" when text is
            // absent, so both paths yield "" rather than null. For example, {} gives "", and
            // LOGIN_TIP is then used.
            String text = param == null || param.isEmpty() ? "" : new JSONObject(param).optString("text");
            // Without a UiJsParam, the context passed to askLogin is null.
            Login.askLogin(uiJsParam == null ? null : uiJsParam.getContextHolder().get(),
                    text.isEmpty() ? BaseActivity.LOGIN_TIP : text);
            // The data is the login state at the moment askLogin returns, not the result of the
            // prompt.
            resultData.data = LoginUtil.isLogined();
        } catch (Throwable e) {
            MLog.error(TAG, "showLoginDialog: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
