package com.yy.mobile.uniondif

import com.yy.mobile.util.pref.CommonPref

/**
 * Which appid set the live kit registers with: YY's, Meipai's (test / production) or vivo's (test / production).
 * The choice is kept in the app's preferences.
 */
object LiveKitAppidManager {

    private const val PREF_CUR_CHANNEL = "LIVE_KIT_APPID_CHANNEL"

    enum class CHANNEL {
        YY, MPTEST, MPPRODUCT, VIVOTEST, VIVOPRODUCT
    }

    /** The current appid channel; unset or unknown reads as [CHANNEL.YY]. */
    var curChannel: CHANNEL
        get() {
            val name = CommonPref.instance().getString(PREF_CUR_CHANNEL, null)
            // The match is by enum name, so renaming a constant makes saved choices read as YY.
            return CHANNEL.values().firstOrNull { it.name == name } ?: CHANNEL.YY
        }
        set(value) {
            // The choice is stored by name, not ordinal, so reordering the constants keeps saved
            // choices.
            CommonPref.instance().putString(PREF_CUR_CHANNEL, value.name)
        }
}
