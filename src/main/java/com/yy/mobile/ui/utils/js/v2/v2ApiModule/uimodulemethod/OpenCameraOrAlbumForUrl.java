package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 从相册选一张图片，回调它的 url（file://）
 */
public class OpenCameraOrAlbumForUrl {

    private static final String TAG = "OpenCameraOrAlbumForUrl";

    @JsMethod(module = "ui", methodName = "openCameraOrAlbumForUrl")
    public ResultData openCameraOrAlbumForUrl(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                                              @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        MLog.info(TAG, "openCameraOrAlbumForUrl");
        // take returns false only when there is no activity. The callback then gets -1 at once and
        // nothing is stored in PENDING.
        if (!OpenCameraOrAlbum.take(TAG, JsResult.activity(context), OpenCameraOrAlbum.REQUEST_URL, 2, callback)) {
            return JsResult.result(callback, -1, "no web page");
        }
        // This entry returns a ResultData rather than a JSON string; the picture arrives later
        // through the callback.
        return JsResult.result(null, 0, null);
    }
}
