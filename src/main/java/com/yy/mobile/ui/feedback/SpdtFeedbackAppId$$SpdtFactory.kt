/*
 * Selects the SpdtFeedbackAppId implementation for the current build flavor: MEIPAI and VIVO get
 * their own classes, and every other flavor uses DefaultFeedbackAppId.
 */
package com.yy.mobile.ui.feedback

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.VIVO

@SpdtKeep
class `SpdtFeedbackAppId$$SpdtFactory` : SpdtExpectToActualFactory<SpdtFeedbackAppId> {
    override fun create(): SpdtFeedbackAppId? {
        // Matching uses the exact class of the flavor object, so a subclass goes to the default
        // branch.
        return when (Spdt.currentFlavor()::class.java) {
            MEIPAI::class.java -> {
                MeipaiFeedbackAppId()
            }
            VIVO::class.java -> {
                VivoFeedbackAppId()
            }
            else -> {
                DefaultFeedbackAppId()
            }
        }
    }
}
