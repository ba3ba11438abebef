package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 修改密码网页报来的结果：成功时提示并关闭该网页
 */
public class OnModifyPasswordResult {

    private static final String TAG = "OnModifyPasswordResult";

    @JsMethod(module = "ui", methodName = "onModifyPasswordResult")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "onModifyPasswordResult param = " + param);
        return JsResult.pageResult(TAG, param, uiJsParam == null ? null : uiJsParam.getContextHolder().get(),
                "密码修改成功", callback);
    }
}
