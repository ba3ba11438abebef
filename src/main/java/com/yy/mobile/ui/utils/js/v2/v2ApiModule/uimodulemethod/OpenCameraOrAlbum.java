package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.profile.takephoto.TakePhotoController;
import com.yy.mobile.util.PhotoUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照（type 1）或从相册选一张（type 2），选好的图片路径回调网页；openCameraOrAlbumCommon 的 6101~6103 同样回调。
 * 图片选择页的结果回到网页页面的 onActivityResult，由它交给 {@link #onActivityResult}。
 */
public class OpenCameraOrAlbum {

    private static final String TAG = "OpenCameraOrAlbum";
    static final int REQUEST_PATH = 6201;
    static final int REQUEST_URL = 6202;

    /**
     * Every entry that calls take shares this map. A second request with the same code, made
     * before the first result, replaces the earlier callback.
     */
    static final SparseArray<IApiModule.IJSCallback> PENDING = new SparseArray<>();

    @JsMethod(module = "ui", methodName = "openCameraOrAlbum")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            int type = new JSONObject(param).getInt("type");
            // Only types 1 and 2 pass; type 3, for example, answers -1 "type not found" and opens
            // nothing.
            if (type != 1 && type != 2) {
                return JsResult.answer(callback, -1, "type not found");
            }
            return take(TAG, JsResult.activity(context), REQUEST_PATH, type, callback) ? JsResult.answer(null, 0, null)
                    : JsResult.answer(callback, -1, "no web page");
        } catch (Exception e) {
            MLog.error(TAG, "openCameraOrAlbum error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /** 打开图片选择页（method 1 拍照，2 相册），结果回调 callback */
    static boolean take(String tag, Activity activity, int requestCode, int method, IApiModule.IJSCallback callback) {
        if (activity == null) {
            MLog.error(tag, "take photo: no web page");
            return false;
        }
        PENDING.put(requestCode, callback);
        PhotoUtils.takePhoto(activity, requestCode, method, 2);
        return true;
    }

    /**
     * 网页页面的 onActivityResult 调用：是本类发起的请求时把图片路径（REQUEST_URL 时为 file url）回调网页，返回true
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts 6201, 6202 and 6101 to 6103. Any other code, such as 6104, returns false so the
        // page can handle it itself.
        if (requestCode != REQUEST_PATH && requestCode != REQUEST_URL && (requestCode < 6101 || requestCode > 6103)) {
            return false;
        }
        IApiModule.IJSCallback callback = PENDING.get(requestCode);
        // The entry is removed before answering, so each stored callback is answered for one
        // result only, including on cancel.
        PENDING.remove(requestCode);
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(TakePhotoController.RESULT_PATHS_KEY);
        String path = data == null ? null : data.getStringExtra(TakePhotoController.RESULT_PATH_KEY);
        // RESULT_PATH_KEY wins, and the first entry of the path list is the fallback.
        if (path == null && paths != null && !paths.isEmpty()) {
            path = paths.get(0);
        }
        // A cancelled pick and an OK result with no path are both reported as -1 "cancel".
        if (resultCode != Activity.RESULT_OK || path == null) {
            MLog.info(TAG, "no picture taken, resultCode = " + resultCode);
            JsResult.answer(callback, -1, "cancel");
            return true;
        }
        String result = requestCode == REQUEST_URL ? Uri.fromFile(new File(path)).toString() : path;
        MLog.info(TAG, "picture: " + result);
        // Only request 6103 with a path list answers with the whole list; every other case answers
        // with one string.
        JsResult.answer(callback, 0, requestCode == 6103 && paths != null ? paths : result);
        return true;
    }
}
