package com.yy.mobile.ui.feedback

/**
 * 反馈的统计事件 id
 */
object StatisticsEvents {
    /** 日志压缩失败 */
    const val LOG_COMPRESS_FAILURE = "feedback_log_compress_failure"

    /** 反馈上传成功 */
    const val FEEDBACK_UPLOAD_SUCCESS = "feedback_upload_success"

    /** 反馈上传失败 */
    const val FEEDBACK_UPLOAD_FAILURE = "feedback_upload_failure"
}
