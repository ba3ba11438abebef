package com.yy.mobile.ui.feedback

/**
 * 反馈事件的类型
 */
enum class FeedbackType {
    /** 日志上传成功 */
    TypeLogUploadSuccess
}
