/*
 * Deletes a file and reports success as a boolean instead of throwing.
 */
package com.yy.mobile.ui.feedback

import com.yy.mobile.util.log.MLog
import java.io.File

/**
 * 文件辅助方法
 */
object FileUtils {
    private const val TAG = "FileUtils"

    /** 删除文件, 出错只记日志; 删掉时返回 true */
    fun deleteFileSafely(path: String): Boolean {
        // File.delete already returns false for a missing or undeletable file; only a
        // SecurityException needs catching.
        return try {
            File(path).delete()
        } catch (e: SecurityException) {
            MLog.error(TAG, "deleteFileSafely failed: $path", e)
            false
        }
    }
}
