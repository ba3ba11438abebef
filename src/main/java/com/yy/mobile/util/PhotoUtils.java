package com.yy.mobile.util;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.util.log.MLog;

/**
 * 拍照 / 选图入口（issue 4 落地前的最小版本，合并时以 issue 4 的为准）
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    public static void takePhoto(Activity activity, int requestCode, int method, int style) {
        MLog.info(TAG, "takePhoto requestCode = " + requestCode + ", method = " + method + ", style = " + style);
        Intent intent = new Intent().setClassName(activity, "com.yy.mobile.ui.profile.takephoto.PictureTakerActivity");
        intent.putExtra("take_photo_method_key", method);
        intent.putExtra("act_style_key", style);
        activity.startActivityForResult(intent, requestCode);
    }
}
