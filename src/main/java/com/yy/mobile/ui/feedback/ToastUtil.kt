/*
 * Passes feedback messages straight to SingleToastUtil.showToast.
 */
package com.yy.mobile.ui.feedback

import com.yy.mobile.ui.utils.SingleToastUtil

/**
 * 反馈的提示
 */
object ToastUtil {
    /** 显示提示 (空时不显示) */
    fun showToast(msg: String?) {
        SingleToastUtil.showToast(msg)
    }
}
