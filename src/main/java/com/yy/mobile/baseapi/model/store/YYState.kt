package com.yy.mobile.baseapi.model.store

/**
 * The app-wide state of [YYStore].
 */
data class YYState(
    /** true: the plug-in framework loads plug-ins from the test server. */
    val isUseSmallTestServer: Boolean = false,
    /** Users whose online state the IM polls (SubPollingLinkmanStateAction). */
    val pollingLinkmanUids: List<Long> = emptyList()
)
