/*
 * Preview-and-confirm step of the picture-taker flow. onResult records the chosen paths and shows
 * each one full width. OK returns them, compressed first when asked: a list for requestCode 3,
 * otherwise just the first path. Cancel either retakes a camera photo or cancels and closes; that
 * logic lives in onCancelClick, which PhotoEditController also uses.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照 / 选图后的预览确认：确定后把图片路径（可选压缩）返回给调用方，取消则不返回。
 * 一张图的结果放在 "take_pic_local_path_key"，多图选择（requestCode 3）的结果放在 "result_params_selected_paths"。
 */
public class TakePhotoController implements PictureTakerActivity.IController, View.OnClickListener {

    private static final String TAG = "TakePhotoController";

    public static final String RESULT_PATH_KEY = "take_pic_local_path_key";
    public static final String RESULT_PATHS_KEY = "result_params_selected_paths";

    /** 压缩后长边不超过这个像素 */
    static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality for the compressed copies, on a 0–100 scale.
     */
    static final int COMPRESS_QUALITY = 80;
    private static final String COMPRESS_PREFIX = "compress_";

    private final PictureTakerActivity mActivity;
    /**
     * When false, onOk returns the original paths untouched.
     */
    private final boolean mCompress;
    private final View mContentView;
    private final TextView mTitle;
    private final TextView mOk;
    private final TextView mCancel;
    private final LinearLayout mPreview;

    /**
     * Set by onResult; still null if OK is pressed before any result has arrived, which onOk
     * treats as a cancel.
     */
    private String[] mPaths;
    private int mRequestCode;

    public TakePhotoController(PictureTakerActivity activity, boolean compress) {
        mActivity = activity;
        mCompress = compress;
        mContentView = LayoutInflater.from(activity).inflate(R.layout.layout_take_photo, null);
        mTitle = mContentView.findViewById(R.id.title);
        mOk = mContentView.findViewById(R.id.btn_ok);
        mCancel = mContentView.findViewById(R.id.btn_cancel);
        mPreview = mContentView.findViewById(R.id.take_photo_preview);
        mOk.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public void setContentViewOkText(String text) {
        mOk.setText(text);
    }

    public void setContentViewTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onResult(String[] paths, int requestCode) {
        MLog.info(TAG, "onResult paths = " + Arrays.toString(paths) + ", requestCode = " + requestCode);
        mPaths = paths;
        mRequestCode = requestCode;
        // 拍照得到的图片可以重拍
        mCancel.setText(requestCode == 1 ? R.string.str_take_photo_retake : R.string.str_take_photo_cancel);
        mPreview.removeAllViews();
        // One ImageView per path, each tagged with that path under R.id.photo_path, and loaded by
        // Glide from the file.
        for (String path : paths) {
            ImageView image = new ImageView(mActivity);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setTag(R.id.photo_path, path);
            mPreview.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(mActivity).load(new File(path)).into(image);
        }
    }

    @Override
    public void onCancel() {
        mActivity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        if (v == mOk) {
            onOk();
        } else if (v == mCancel) {
            onCancelClick(mActivity, this, mRequestCode);
        }
    }

    /**
     * 取消键：拍照得到的图片（requestCode 1）重拍，相机权限被禁用时提示；其他情况取消并关闭
     */
    static void onCancelClick(PictureTakerActivity activity, PictureTakerActivity.IController controller,
                              int requestCode) {
        // For any source other than the camera, the controller's onCancel sets the result and the
        // activity then finishes.
        if (requestCode != 1) {
            controller.onCancel();
            activity.finish();
        } else if (activity.getPackageManager().checkPermission(Manifest.permission.CAMERA, activity.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            // Without the camera permission, the retake goes through selectCameraManager instead
            // of opening the camera directly.
            activity.selectCameraManager();
        } else {
            activity.takePhoto();
        }
    }

    private void onOk() {
        if (mPaths == null || mPaths.length == 0) {
            onCancel();
            mActivity.finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        // Paths are processed in order. The first compression failure ends with RESULT_FAIL and no
        // data, so the caller never receives a partial list.
        for (int i = 0; i < mPaths.length; i++) {
            String path = mPaths[i];
            String out = mCompress ? compress(path, i) : path;
            if (out == null) {
                MLog.error(TAG, "compress failed: " + path);
                mActivity.setResult(PictureTakerActivity.RESULT_FAIL);
                mActivity.finish();
                return;
            }
            result.add(out);
        }
        Intent data = new Intent();
        // Only multi-select (requestCode 3) gets the whole list. Every other request gets just the
        // first path, even if more were shown.
        if (mRequestCode == 3) {
            data.putStringArrayListExtra(RESULT_PATHS_KEY, result);
        } else {
            data.putExtra(RESULT_PATH_KEY, result.get(0));
        }
        MLog.info(TAG, "onOk result = " + result);
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }

    /**
     * 长边缩到 COMPRESS_MAX_SIDE 以内，存为 JPEG 临时文件；失败返回 null
     */
    private String compress(String path, int index) {
        // The index is added to the timestamp so several images compressed in the same millisecond
        // still get distinct file names.
        File out = YYFileUtils.getTempFile(mActivity, COMPRESS_PREFIX + System.currentTimeMillis() + "_" + index + ".jpg");
        // The same 1280 limit is passed for width and height, so the bound holds whether the image
        // is landscape or portrait.
        return YYImageUtils.resizeImage(path, out.getPath(), COMPRESS_MAX_SIDE, COMPRESS_MAX_SIDE, null,
                COMPRESS_QUALITY) ? out.getPath() : null;
    }
}
