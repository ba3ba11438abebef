/*
 * Opens the picture-taking screen with the chosen method and style as intent extras, so the answer
 * comes back to the caller's onActivityResult under the given request code.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.util.log.MLog;

/**
 * 拍照 / 选图入口
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    /**
     * 打开 PictureTakerActivity，结果回到 activity 的 onActivityResult(requestCode, ...)
     *
     * @param method 1 拍照，2 相册选一张，3 多图选择
     * @param style  1 压缩后返回，2/5 原图返回，其他为剪切
     */
    public static void takePhoto(Activity activity, int requestCode, int method, int style) {
        MLog.info(TAG, "takePhoto requestCode = " + requestCode + ", method = " + method + ", style = " + style);
        Intent intent = new Intent(activity, PictureTakerActivity.class);
        // These two extras are the only inputs the screen gets from here, and method and style
        // pass through unchecked.
        intent.putExtra("take_photo_method_key", method);
        intent.putExtra("act_style_key", style);
        activity.startActivityForResult(intent, requestCode);
    }
}
