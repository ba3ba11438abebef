/*
 * Bridges the JS call ui.showApplyTreasureDialog to the shared OK/Cancel dialog with fixed
 * treasure-box wording, passing the current activity and the callback straight to
 * OpenOkCancelDialog.show and returning whatever string it produces.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 申请宝箱的确认框；回调 "ok" 或 "cancel"
 */
public class ShowApplyTreasureDialog {

    private static final String TAG = "ShowApplyTreasureDialog";

    @JsMethod(module = "ui", methodName = "showApplyTreasureDialog")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return OpenOkCancelDialog.show(TAG, JsResult.activity(), "申请开宝箱？", "申请", "取消", callback);
    }
}
