/*
 * Answers the page with the device id from the statistic core, or with code -1 and "no statistic
 * core" when CoreFactory returns null.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

/**
 * 设备id（海度统计的hdid）
 */
public class Hdid {

    private static final String TAG = "Hdid";

    @JsMethod(module = "ui", methodName = "hdid")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        IHiidoStatisticCore core = CoreFactory.getCore(IHiidoStatisticCore.class);
        if (core == null) {
            MLog.error(TAG, "hdid: no statistic core");
            return JsResult.answer(callback, -1, "no statistic core");
        }
        return JsResult.answer(callback, 0, core.getHdid());
    }
}
