/*
 * Submits user feedback from JSON as a FeedbackData record and passes it to
 * LogUploadTaskCompat.INSTANCE.execute. feedback is required, contact defaults to "", and
 * uploadUrl is set only when present. The app id and the success and failure sentences are fixed
 * here. No callback is taken, so the return value is an answer with code 0 once execute returns,
 * or -1 with the exception message.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.feedback.FeedbackData;
import com.yy.mobile.ui.feedback.LogUploadTaskCompat;
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 提交反馈：feedback（内容）、contact（联系方式）、uploadUrl，和app的日志一起上传
 */
public class SubmitFeedBack {

    private static final String TAG = "SubmitFeedBack";

    @JsMethod(module = "ui", methodName = "submitFeedBack")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context) {
        try {
            JSONObject json = new JSONObject(param);
            FeedbackData data = new FeedbackData();
            data.setAppId(SpdtFeedbackAppId.ins().getAppId());
            // getString throws when feedback is missing, so execute is never reached and -1 is
            // returned.
            data.setFeedbackMsg(json.getString("feedback"));
            data.setContactInfo(json.optString("contact"));
            if (json.has("uploadUrl")) {
                data.setUploadUrl(json.getString("uploadUrl"));
            }
            data.setUploadSuccessSentence("反馈成功，谢谢！");
            data.setUploadFailedSentence("反馈失败，请稍后再试");
            // The code 0 answer below is built as soon as execute returns and says nothing about
            // how the upload ends. The second argument is passed as false.
            LogUploadTaskCompat.INSTANCE.execute(data, false);
            MLog.info(TAG, "submitFeedBack: " + data.getFeedbackMsg());
            return JsResult.answer(null, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "submitFeedBack error", e);
            return JsResult.answer(null, -1, e.getMessage());
        }
    }
}
