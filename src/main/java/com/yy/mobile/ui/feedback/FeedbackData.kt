package com.yy.mobile.ui.feedback

/**
 * 一次反馈: 反馈内容、联系方式、上传地址和结果提示语
 */
class FeedbackData {
    /** 是否弹出结果提示 */
    var isShowAlert: Boolean = true

    /** 上传失败的提示语 */
    var uploadFailedSentence: String? = null

    /** 上传成功的提示语 */
    var uploadSuccessSentence: String? = null

    /** 反馈内容 */
    var feedbackMsg: String? = null

    /** 反馈服务的 appId, 为空时用默认值 */
    var appId: String? = null

    /** 联系方式 */
    var contactInfo: String? = null

    /** 反馈服务的上传地址 (由调用方设置) */
    var uploadUrl: String? = null

    /** 上传成功后是否通知上报 (随 FeedbackEvent 带出) */
    var report: Boolean = false
}
