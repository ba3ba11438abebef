/*
 * Shows a report-reason list titled "举报" through ShowActionSheet.show, using reasons from the JSON
 * param, or DEFAULT_REASONS when that key is absent. The activity comes from the cross-process
 * context through JsResult.activity. ShowActionSheet answers the pick itself, while a bad param is
 * answered here with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 举报：选举报理由（reasons，默认几项），回调选中的 {index, item}
 */
public class ShowReportView {

    private static final String TAG = "ShowReportView";
    private static final String[] DEFAULT_REASONS = {"色情低俗", "政治敏感", "广告骚扰", "其他"};

    @JsMethod(module = "ui", methodName = "showReportView")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // has tests only whether the key is present, so an explicit empty array is used as
            // given instead of the defaults. A reasons value that is not an array throws into the
            // -1 answer.
            String[] reasons = json.has("reasons") ? ShowActionSheet.strings(json.getJSONArray("reasons"))
                    : DEFAULT_REASONS;
            return ShowActionSheet.show(TAG, JsResult.activity(context), "举报", reasons, callback);
        } catch (Exception e) {
            MLog.error(TAG, "showReportView error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
