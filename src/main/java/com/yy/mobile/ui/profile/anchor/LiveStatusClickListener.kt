/*
 * Handles a click on an anchor's live status on the profile page. It reads the anchor info and
 * living flags from the fragment, picks a channel id pair, opens the live plugin to join that
 * channel, and then always reports a statistics event.
 */
package com.yy.mobile.ui.profile.anchor

import android.app.Activity
import android.view.View
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.IHiidoStatisticNewCore

internal class LiveStatusClickListener(private val fragment: New1PersonPageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens, not even the statistic, until anchor info is loaded and the network
        // check passes.
        val anchorInfo = fragment.mAnchorInfo ?: return
        if (!fragment.checkNetToast()) {
            return
        }
        MLog.info("New1PersonPageFragment", "onClick anchorInfo $anchorInfo")
        // Pick the channel to enter: live channel first, then room, signed channel, fallback channel
        val sidSsid = if (anchorInfo.isLiving == 1 || (fragment.isLivingState && anchorInfo.topId > 0)) {
            anchorInfo.topId to anchorInfo.subId
        } else if (anchorInfo.roomIdLong > 0 && !fragment.isLivingState) {
            // Room and signed channels pass one id as both sid and ssid.
            anchorInfo.roomIdLong to anchorInfo.roomIdLong
        } else if (StringUtils.safeParseLong(anchorInfo.signChLong) > 0 && !fragment.isLivingState) {
            StringUtils.safeParseLong(anchorInfo.signChLong) to StringUtils.safeParseLong(anchorInfo.signChLong)
        } else if (fragment.mSignChLong > 0 && !fragment.isLivingState) {
            fragment.mSignChLong to fragment.mSignChLong
        } else {
            null
        }

        // When no channel matched, nothing is joined, but the statistic below is still sent.
        if (sidSsid != null) {
            val (sid, ssid) = sidSsid
            val showLiveAction = JoinChannelAction(sid, ssid)
            // The cast requires the fragment's context to be an Activity.
            PluginHelper.gotoLivePlugin(fragment.context as Activity) { showLiveAction.invoke() }
        }

        CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(
            "10101",
            "0006",
            hashMapOf(New1PersonPageFragment.KEY_1 to anchorInfo.uid.toString())
        )
    }
}
