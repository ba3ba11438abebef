package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 兑换成功的提示
 */
public class OnExchangeSuccessToast {

    @JsMethod(module = "ui", methodName = "onExchangeSuccessToast")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        SingleToastUtil.showToast("兑换成功");
        return JsResult.reply(JsResult.result(0, null), callback);
    }
}
