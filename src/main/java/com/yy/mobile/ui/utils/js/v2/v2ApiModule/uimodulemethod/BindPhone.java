/*
 * Handles both ends of phone binding for a web page. openBindPhone hands the cross-process
 * context, the JSON parameter and the callback to JsResult.openAccountPage, tagged with this
 * class's TAG. The bind page later calls onBindPhoneResult, which logs and hands over to
 * JsResult.pageResult with a success message.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 绑定手机：打开绑定页面（url），绑定页面报来结果后提示并关闭
 */
public class BindPhone {

    private static final String TAG = "BindPhone";

    @JsMethod(module = "ui", methodName = "openBindPhone")
    public String openBindPhone(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                @Param(type = ParamType.JSON_PARAM) String param,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // The shared helper does the parsing and page opening; TAG only labels its logs.
        return JsResult.openAccountPage(TAG, context, param, callback);
    }

    @JsMethod(module = "ui", methodName = "onBindPhoneResult")
    public String onBindPhoneResult(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                                    @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                                    @Param(type = ParamType.CONTEXT) Context context,
                                    @Param(type = ParamType.JSON_PARAM) String param) {
        // The current uid is logged next to the raw result parameter so that a reported outcome
        // can be traced to its account.
        MLog.info(TAG, "onBindPhoneResult uid = " + LoginUtil.getUid() + ", param = " + param);
        // The Chinese text is the success message passed to the helper, together with the page
        // context and the raw parameter.
        return JsResult.pageResult(TAG, param, context, "绑定手机成功", callback);
    }
}
