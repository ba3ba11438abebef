/*
 * Tells whether a non-null, non-empty path names an existing file or directory.
 */
package com.yy.mobile.util;

import java.io.File;

/**
 * 文件辅助方法
 */
public class BasicFileUtils {

    /** 路径非空且文件存在 */
    public static boolean isFileExisted(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }
}
