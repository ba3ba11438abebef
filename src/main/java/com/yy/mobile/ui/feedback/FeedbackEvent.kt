package com.yy.mobile.ui.feedback

/**
 * 反馈事件 (在 MyLiveDataBus 上发出): 类型、消息 (上传成功时为日志地址) 和 FeedbackData.report
 */
data class FeedbackEvent(val type: FeedbackType, val msg: String, val report: Boolean)
