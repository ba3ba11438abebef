package com.yy.mobile.ui.mobilelive.clipimage;

import android.graphics.Bitmap;

/**
 * 剪切图片：把图片放进 ClipImageView，按剪切框取出剪切后的图片。
 */
public interface IClipImagePresenter {

    /**
     * In ClipImagePresent, the other calls do nothing until a view is set.
     */
    void setClipImageView(ClipImageView view);

    /** 设置剪切框比例并加载 info.inputPath 的图片。 */
    void initClipParaInfo(ClipParaInfo info);

    /** 加载图片到剪切视图；null 释放当前图片。 */
    void setClipImageViewBitmapPath(String path);

    /** 剪切框内的图片，没有图片时为 null。 */
    Bitmap getClipBitmap();
}
