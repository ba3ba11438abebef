/*
 * After a top-up succeeds, reads the current user's balance from billing and returns it as a
 * single "balance" entry. Code -1 with null data is returned when the uid is 0. The param is only
 * logged.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.billing.Billing;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import java.util.Collections;

/**
 * 充值（货币）成功：重新读当前用户的余额回给网页；未登录 code -1
 */
public class HjbCallSuccess {

    private static final String TAG = "HjbCallSuccess";

    @JsMethod(module = "ui", methodName = "hjbCallSuccess")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        long uid = LoginUtil.getUid();
        MLog.info(TAG, "hjbCallSuccess uid = " + uid + ", param = " + param);
        // A uid of 0 is taken as not logged in, so no balance lookup is made.
        if (uid == 0) {
            return JsResult.reply(JsResult.result(-1, null), callback);
        }
        long balance = Billing.get().getBalance(uid);
        // singletonMap holds exactly one entry, e.g. a balance of 300 gives data {balance=300}.
        return JsResult.reply(JsResult.result(0, Collections.singletonMap("balance", balance)), callback);
    }
}
