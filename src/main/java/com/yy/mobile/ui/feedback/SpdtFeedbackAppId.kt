/*
 * Each flavour subclass supplies its feedback appId and success code as abstract properties, while
 * all of them share one log-zipping routine. ins() asks Spdt for the current flavour's instance.
 */
package com.yy.mobile.ui.feedback

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 反馈的分包配置 (Spdt 的 expect 类型): 各分包的反馈 appId 和上传成功的 code;
 * 日志的收集压缩各分包相同
 */
abstract class SpdtFeedbackAppId {

    /** 反馈服务分给这个分包的 appId */
    abstract val appId: String

    /** 反馈服务应答里表示上传成功的 code */
    abstract val resultSuccessCode: String

    /**
     * 把日志目录里最新的 count 个文件压成 zip, 返回 zip 的路径; 没有日志或压缩失败时返回 ""
     */
    fun compressFile(callByServer: Boolean, count: Int): String {
        val logDir = BasicConfig.getInstance().logDir
        // Keeps regular files only, newest first by modification time, with ties broken by name
        // descending, then takes the first count. A count of 0 gives an empty list. The result is
        // null when there is no log directory or it can't be listed.
        val logs = logDir?.listFiles { f -> f.isFile }
            ?.sortedWith(compareByDescending<File> { it.lastModified() }.thenByDescending { it.name })
            ?.take(count)
        MLog.info(TAG, "compressFile callByServer=$callByServer, logs=${logs?.map { it.name }}")
        if (logs.isNullOrEmpty()) {
            return ""
        }
        // The cache-dir name is fixed, so each call overwrites the previous zip.
        val zipFile = File(BasicConfig.getInstance().appContext.cacheDir, ZIP_NAME)
        try {
            ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                for (log in logs) {
                    val entry = ZipEntry(log.name)
                    // Each entry keeps the log's own modification time instead of the time of
                    // zipping.
                    entry.time = log.lastModified()
                    zip.putNextEntry(entry)
                    FileInputStream(log).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        } catch (e: IOException) {
            MLog.error(TAG, "compressFile failed", e)
            // Removes the partly written archive so a failure leaves no truncated zip behind.
            zipFile.delete()
            return ""
        }
        return zipFile.absolutePath
    }

    companion object {
        private const val TAG = "SpdtFeedbackAppId"

        private const val ZIP_NAME = "feedback_logs.zip"

        /** 当前分包的配置 */
        @JvmStatic
        fun ins(): SpdtFeedbackAppId = Spdt.of(SpdtFeedbackAppId::class.java)
    }
}
