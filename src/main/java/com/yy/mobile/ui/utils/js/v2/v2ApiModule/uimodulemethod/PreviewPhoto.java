/*
 * Opens PhotoDisplayActivity with the page's list of image URLs and a starting index, and answers
 * with the number of URLs.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.common.PhotoDisplayActivity;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 看大图：urls（图片地址列表）、index，打开 /common/PhotoDisplayActivity
 */
public class PreviewPhoto {

    private static final String TAG = "PreviewPhoto";

    @JsMethod(module = "ui", methodName = "previewPhoto")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // urls must be a JSON array; a missing key or a value that is not an array throws and
            // answers -1.
            JSONArray urls = json.getJSONArray("urls");
            ArrayList<String> photos = new ArrayList<>();
            // The URLs are copied in order, so list positions match the index sent below.
            for (int i = 0; i < urls.length(); i++) {
                photos.add(urls.getString(i));
            }
            Context ctx = JsResult.context(context);
            Intent intent = new Intent(ctx, PhotoDisplayActivity.class)
                    .putStringArrayListExtra(PhotoDisplayActivity.EXTRA_PHOTOS, photos)
                    .putExtra(PhotoDisplayActivity.EXTRA_INDEX, json.optInt("index"));
            // The code is 0 only if JsResult.start succeeded; either way the data is the photo
            // count, 2 in that example.
            return JsResult.answer(callback, JsResult.start(TAG, ctx, intent) ? 0 : -1, photos.size());
        } catch (Exception e) {
            MLog.error(TAG, "previewPhoto error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
