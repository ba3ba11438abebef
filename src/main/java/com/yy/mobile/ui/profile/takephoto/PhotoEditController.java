/*
 * Crop step of the picture-taker flow: the activity shows getContentView, onResult loads the first
 * path into the clip view with a 1:1 or 3:4 frame, and OK saves the clipped bitmap as a JPEG temp
 * file and finishes with its path. Cancel is shared with TakePhotoController, so a photo from the
 * camera (requestCode 1) is retaken and any other source cancels. enableClipPortrait must be
 * called before onResult, because the aspect ratio is read only there.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.mobilelive.ClipImagePresent;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.ui.mobilelive.clipimage.ClipParaInfo;
import com.yy.mobile.ui.mobilelive.clipimage.IClipImagePresenter;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * 剪切图片：图片放进剪切框（默认正方形，enableClipPortrait 为竖向 3:4），确定后把剪切结果存为 JPEG，
 * 路径放在 "take_pic_local_path_key" 返回给调用方。
 */
public class PhotoEditController implements PictureTakerActivity.IController, View.OnClickListener {

    private static final String TAG = "PhotoEditController";

    private static final String CLIP_PREFIX = "clip_";
    /**
     * JPEG quality used when saving the clipped bitmap, on a 0–100 scale.
     */
    static final int CLIP_QUALITY = 80;

    private final PictureTakerActivity mActivity;
    private final View mContentView;
    private final TextView mOk;
    private final TextView mCancel;
    private final IClipImagePresenter mClipImagePresent;
    private boolean mClipPortrait;
    /**
     * Kept from onResult so the cancel button knows whether to retake or close.
     */
    private int mRequestCode;

    public PhotoEditController(PictureTakerActivity activity) {
        mActivity = activity;
        // Inflated without a parent because the activity attaches the view itself through
        // getContentView.
        mContentView = LayoutInflater.from(activity).inflate(R.layout.layout_take_photo_edit, null);
        mOk = mContentView.findViewById(R.id.btn_ok);
        mCancel = mContentView.findViewById(R.id.btn_cancel);
        mClipImagePresent = new ClipImagePresent();
        mClipImagePresent.setClipImageView((ClipImageView) mContentView.findViewById(R.id.clip_image_view));
        mOk.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * 竖向剪切框（3:4），否则为正方形
     */
    public void enableClipPortrait(boolean portrait) {
        mClipPortrait = portrait;
    }

    @Override
    public void onResult(String[] paths, int requestCode) {
        MLog.info(TAG, "onResult path = " + paths[0] + ", requestCode = " + requestCode + ", portrait = " + mClipPortrait);
        mRequestCode = requestCode;
        // Only a camera photo can be retaken, so the cancel label changes for requestCode 1.
        mCancel.setText(requestCode == 1 ? R.string.str_take_photo_retake : R.string.str_take_photo_cancel);
        ClipParaInfo info = new ClipParaInfo();
        // Portrait gives aspectX 3 and aspectY 4; otherwise both are 1, giving a square frame.
        info.aspectX = mClipPortrait ? 3 : 1;
        info.aspectY = mClipPortrait ? 4 : 1;
        // Only the first path is cropped; any further paths passed in are ignored.
        info.inputPath = paths[0];
        mClipImagePresent.initClipParaInfo(info);
    }

    @Override
    public void onCancel() {
        // 释放掉缓存的图片
        mClipImagePresent.setClipImageViewBitmapPath(null);
        // Only the result is set here; finishing is left to the caller, which in onCancelClick
        // finishes right after.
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
            TakePhotoController.onCancelClick(mActivity, this, mRequestCode);
        }
    }

    private void onOk() {
        Bitmap bitmap = mClipImagePresent.getClipBitmap();
        // The millisecond timestamp in the name gives each crop its own temp file.
        File out = YYFileUtils.getTempFile(mActivity, CLIP_PREFIX + System.currentTimeMillis() + ".jpg");
        // A missing bitmap or a failed save both show a toast and leave the screen open, so the
        // user can press OK again or cancel.
        if (bitmap == null || !YYFileUtils.saveBitmap(bitmap, out.getPath(), Bitmap.CompressFormat.JPEG, CLIP_QUALITY)) {
            MLog.error(TAG, "clip failed, bitmap = " + bitmap);
            mActivity.toast(mActivity.getString(R.string.str_take_photo_edit_fail));
            return;
        }
        MLog.info(TAG, "clipped to " + out.getAbsolutePath());
        Intent data = new Intent();
        data.putExtra(TakePhotoController.RESULT_PATH_KEY, out.getAbsolutePath());
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }
}
