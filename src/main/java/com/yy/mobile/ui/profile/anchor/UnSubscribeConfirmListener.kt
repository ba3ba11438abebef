/*
 * Confirm-dialog listener for unfollowing: OK asks the subscribe core to unfollow the fragment's
 * mAnchorUid, and cancel does nothing.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yymobile.core.CoreManager
import com.yymobile.core.subscribe.ISubscribeCore

// "确定不再关注吗？"：确定 -> 取消关注
internal class UnSubscribeConfirmListener(private val fragment: New1PersonPageFragment) :
    OkCancelDialogListener {
    override fun onOk() {
        CoreManager.getCore(ISubscribeCore::class.java).unSubscribe(fragment.mAnchorUid)
    }

    override fun onCancel() {
    }
}
