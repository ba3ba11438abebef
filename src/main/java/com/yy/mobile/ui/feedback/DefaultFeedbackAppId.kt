/*
 * Feedback values for the default flavour; a successful reply carries code "0".
 */
package com.yy.mobile.ui.feedback

/**
 * 默认分包的反馈配置
 */
class DefaultFeedbackAppId : SpdtFeedbackAppId() {
    override val appId: String = "yymobile-android"
    override val resultSuccessCode: String = "0"
}
