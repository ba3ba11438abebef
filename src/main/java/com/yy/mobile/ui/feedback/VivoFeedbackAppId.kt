/*
 * Feedback values for the vivo flavour; a successful reply carries code "0".
 */
package com.yy.mobile.ui.feedback

/**
 * vivo 分包的反馈配置
 */
class VivoFeedbackAppId : SpdtFeedbackAppId() {
    override val appId: String = "vivo-android"
    override val resultSuccessCode: String = "0"
}
