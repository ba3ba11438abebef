/*
 * Links a file path to ClipImageView. It forwards the aspect settings, decodes the file with a
 * power-of-two sample size so the longer side fits MAX_SIDE, and asks the view for the cropped
 * bitmap. Until setClipImageView has been given a view, every call does nothing or returns null.
 */
package com.yy.mobile.ui.mobilelive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.ui.mobilelive.clipimage.ClipParaInfo;
import com.yy.mobile.ui.mobilelive.clipimage.IClipImagePresenter;
import com.yy.mobile.util.log.MLog;

/**
 * 剪切图片的 presenter：解码图片（最长边不超过 MAX_SIDE）交给 ClipImageView，剪切时从视图取图。
 */
public class ClipImagePresent implements IClipImagePresenter {

    private static final String TAG = "ClipImagePresent";
    /**
     * Limit in pixels on the longer side of the decoded bitmap.
     */
    private static final int MAX_SIDE = 2048;

    private ClipImageView mClipImageView;

    @Override
    public void setClipImageView(ClipImageView view) {
        mClipImageView = view;
    }

    @Override
    public void initClipParaInfo(ClipParaInfo info) {
        if (mClipImageView != null) {
            mClipImageView.setClipAspect(info.aspectX, info.aspectY, info.maxWidth);
        }
        // Loaded even when there is no view; the method below returns early in that case.
        setClipImageViewBitmapPath(info.inputPath);
    }

    @Override
    public void setClipImageViewBitmapPath(String path) {
        if (mClipImageView == null) {
            return;
        }
        if (path == null) {
            mClipImageView.setImageBitmap(null);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles sample until the longer side fits. For example, 5000x3000 gives 5000/2 = 2500,
        // still too big, then 5000/4 = 1250, so sample is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        MLog.info(TAG, "setClipImageViewBitmapPath " + path + " sample=" + sample + " ok=" + (bitmap != null));
        mClipImageView.setImageBitmap(bitmap);
    }

    @Override
    public Bitmap getClipBitmap() {
        return mClipImageView != null ? mClipImageView.getClipBitmap() : null;
    }
}
