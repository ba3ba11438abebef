/*
 * Feedback values for the Meipai flavour; its success code is "1", unlike the default and vivo
 * ones.
 */
package com.yy.mobile.ui.feedback

/**
 * 美拍分包的反馈配置
 */
class MeipaiFeedbackAppId : SpdtFeedbackAppId() {
    override val appId: String = "meipai-android"
    override val resultSuccessCode: String = "1"
}
