/*
 * A no-argument callback that logs the given sid and ssid, then asks the live plugin core to join
 * that channel with the app context; nothing is joined if no core is returned.
 */
package com.yy.mobile.ui.profile.anchor

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.ILivePluginCore

// 直播插件加载后进入频道 sid/ssid
internal class JoinChannelAction(
    private val sid: Long,
    private val ssid: Long
) : () -> Unit {
    override fun invoke() {
        MLog.info(New1PersonPageFragment.TAG, "join channel sid = $sid, ssid = $ssid")
        ICoreManagerBase.getCore(ILivePluginCore::class.java)
            ?.joinChannel(BasicConfig.getInstance().appContext, sid, ssid)
    }
}
