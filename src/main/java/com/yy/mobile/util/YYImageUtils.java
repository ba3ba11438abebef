/*
 * Shrinks an image file in two steps. It first decodes with a power-of-two sample size, then
 * applies an exact matrix scale, and saves the result as JPEG through YYFileUtils.saveBitmap.
 */
package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.yy.mobile.util.log.MLog;

/**
 * 图片文件工具。
 */
public class YYImageUtils {

    private static final String TAG = "YYImageUtils";

    /**
     * 把 srcPath 的图片缩小到 maxWidth x maxHeight 以内（保持宽高比，不放大），先应用 matrix（可为 null），
     * 再以 JPEG quality 写到 dstPath（可与 srcPath 相同）。成功返回 true。
     */
    public static boolean resizeImage(String srcPath, String dstPath, int maxWidth, int maxHeight, Matrix matrix,
                                      int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode fills in the width and height without loading any pixels, and an
        // unreadable file leaves them not positive, which the check below rejects.
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            MLog.error(TAG, "resizeImage can not decode " + srcPath);
            return false;
        }
        // 先按 2 的幂次采样解码，再精确缩放
        int sample = 1;
        // The sample doubles only while one more halving still keeps both sides at or above the
        // bounds, so the decoded image is never smaller than the target. Example: 4000x3000 with
        // bounds 1000x1000 gives sample 2 (2000x1500), because sample 4 would make the height 750.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(srcPath, options);
        if (src == null) {
            MLog.error(TAG, "resizeImage decode failed " + srcPath);
            return false;
        }
        Matrix m = matrix != null ? new Matrix(matrix) : new Matrix();
        RectF size = new RectF(0, 0, src.getWidth(), src.getHeight());
        m.mapRect(size);
        // The size is measured after the caller's matrix, so a rotation's swapped sides count, and
        // the scale is capped at 1 so a small image is never enlarged. Continuing the example,
        // 2000x1500 gives min(1000/2000, 1000/1500) = 0.5, which makes 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / size.width(), maxHeight / size.height()));
        m.postScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        boolean ok = YYFileUtils.saveBitmap(out, dstPath, Bitmap.CompressFormat.JPEG, quality);
        // createBitmap can return the source itself when nothing changes, so out is recycled only
        // when it is a separate bitmap.
        if (out != src) {
            out.recycle();
        }
        src.recycle();
        return ok;
    }
}
