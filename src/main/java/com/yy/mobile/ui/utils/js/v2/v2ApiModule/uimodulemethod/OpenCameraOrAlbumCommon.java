/*
 * Exposes a JavaScript-callable "ui" method that reads a "type" field from a JSON parameter and
 * starts photo capture or selection through PhotoUtils for an Activity context. The page's
 * callback is stored in OpenCameraOrAlbum.PENDING under key 6100 plus the type, and the same
 * number is used as the PhotoUtils request code. Each call also returns a JSON ResultData at once
 * and, when a callback is given, passes that result to it wrapped in single quotes. Bad JSON, a
 * non-Activity context or an unknown type set code to -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.PhotoUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 开启相机或者相册
 */
public class OpenCameraOrAlbumCommon {

    /**
     * Identifies this request when the Activity receives its permission result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String TAG = "OpenCameraOrAlbumCommon";

    @JsMethod(module = "ui", methodName = "openCameraOrAlbumCommon")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "shobal openCameraOrAlbumCommon");
        }
        ResultData resultData = new ResultData();
        JSONObject json;
        try {
            json = new JSONObject(param);
            // PhotoUtils and requestPermissions both need an Activity, so any other context ends
            // with code -1 before a callback is stored.
            if (null == context || !(context instanceof Activity)) {
                MLog.error(TAG, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                resultData.code = -1;
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }


            int type = json.optInt("type");
            // The callback is stored before the type is checked, so unknown types also leave an
            // entry; a missing "type" gives optInt 0 and key 6100. For type 2 the key is 6102,
            // matching the request code passed to takePhoto below.
            OpenCameraOrAlbum.PENDING.put(6100 + type, callback); // 选好的图片回调网页
            switch (type) {
                case 1:
                    try {
                        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Without write permission, this call launches nothing; it only shows a
                        // toast and asks for both storage permissions.
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            SingleToastUtil.showToast("请打开读写存储权限");
                            MLog.info(TAG,
                                    "请打开读写存储权限");
                            // 没有写的权限，去申请写的权限，会弹出对话框
                            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        } else {
                            BasicConfig.getInstance().setRootDir("");
                            // Request code 6101 matches the PENDING key stored for type 1.
                            PhotoUtils.takePhoto((Activity) context, 6101, 1, 2);
                        }

                    } catch (Exception e) {
                        // Exceptions here are logged and swallowed, so the method still falls
                        // through to the final result with code unchanged.
                        MLog.error(TAG, "onCreate: check external storage error, which is ", e);
                    }
                    break;
                case 2:
                    PhotoUtils.takePhoto((Activity) context, 6102, 2, 2);
                    break;
                case 3:
                    PhotoUtils.takePhoto((Activity) context, 6103, 3, 2);

                    break;
                // Returns early with code -1 and a message in data.
                default:
                    MLog.error(TAG, "stop invoke openCameraOrAlbumCommon,type not found.");
                    resultData.code = -1;
                    resultData.data = "stop invoke openCameraOrAlbumCommon,type not found.";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
            }

        } catch (Throwable e) {
            MLog.error(TAG, "stop invoke openCameraOrAlbumCommon,invalid error=" + e);
            resultData.code = -1;
        }
        // Reached after a launch or after a caught error; the callback gets the immediate result
        // now while its PENDING entry stays in place.
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
