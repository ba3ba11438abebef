package com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam;

import android.content.Context;

import com.yy.mobile.js.BaseCrossProcessApiParam;

/**
 * ui模块的JS参数：网页所在的页面
 */
public class UiJsParam extends BaseCrossProcessApiParam {

    public UiJsParam(Context context) {
        super(context);
    }
}
