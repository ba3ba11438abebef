/*
 * Tells whether a File or a path names a decodable image, using a bounds-only decode. The String
 * overload rejects null and empty strings before creating a File.
 */
package com.yy.mobile.ui.utils;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片文件工具
 */
public class YYImageUtils {

    private static final String TAG = "YYImageUtils";

    /**
     * 文件存在且能被解码为图片（只读尺寸，不解码像素）
     */
    public static boolean isImage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // decodeFile leaves outWidth and outHeight at -1 when it cannot decode the file, so
        // non-image files return false.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static boolean isImage(String path) {
        return path != null && path.length() > 0 && isImage(new File(path));
    }
}
