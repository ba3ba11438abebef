package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.pm.PackageManager;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 能否用微信支付：微信是否已安装
 */
public class IsSupportWXPay {

    private static final String TAG = "IsSupportWXPay";
    static final String WX_PACKAGE = "com.tencent.mm";

    @JsMethod(module = "ui", methodName = "isSupportWXPay")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        boolean installed = isInstalled(WX_PACKAGE);
        MLog.info(TAG, "isSupportWXPay: " + installed);
        return JsResult.reply(JsResult.result(0, installed), callback);
    }

    static boolean isInstalled(String packageName) {
        try {
            BasicConfig.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
