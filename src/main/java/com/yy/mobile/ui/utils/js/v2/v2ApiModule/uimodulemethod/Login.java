package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 请用户登录：登录页（宿主的登录插件），或在网页所在页面（没有时最上层的网页）弹出登录提示，确定后去登录页
 * （没有网页时用 toast）；已登录时都不弹
 */
public class Login {

    private static final String TAG = "Login";

    @JsMethod(module = "ui", methodName = "showLoginPage")
    public String showLoginPage(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                                @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                                @Param(type = ParamType.JSON_PARAM) String param) {
        Context context = uiJsParam == null ? null : uiJsParam.getContextHolder().get();
        boolean logined = LoginUtil.isLogined();
        if (!logined && context instanceof Activity) {
            NavigationUtils.toLogin((Activity) context, true, false);
        } else if (!logined) {
            askLogin(context);
        }
        return JsResult.reply(JsResult.result(0, logined), callback);
    }

    /** 未登录时弹出登录提示，返回是否弹了 */
    static boolean askLogin(Context context) {
        return askLogin(context, BaseActivity.LOGIN_TIP);
    }

    static boolean askLogin(Context context, CharSequence text) {
        if (LoginUtil.isLogined()) {
            return false;
        }
        MLog.info(TAG, "askLogin: " + text);
        final Activity activity = JsResult.activity(context);
        if (activity != null) {
            JsResult.dialogs(activity).showDialog(new OkDialog(text, true, true, false, new OkDialogListener() {
                @Override
                public void onOk() {
                    NavigationUtils.toLogin(activity, true, false);
                }
            }));
        } else {
            SingleToastUtil.showToast(text);
        }
        return true;
    }
}
