// Stand-in for the maker's media SDK utilities (com.yy.mobile.sdkwrapper.yylive.utils.LiveUtils): answers from the
// device through Android (its codec list and its OpenGL ES version) instead of the SDK's own configuration.
package com.yy.mobile.sdkwrapper.yylive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.yy.mobile.config.BasicConfig;

public class LiveUtils {

    /** Hardware H.264 decoding is used when the device has a hardware H.264 decoder. */
    public static boolean isHw264DecodeEnabled() {
        return hasHardwareAvcDecoder();
    }

    public static boolean isGLES20Supported() {
        Context context = BasicConfig.getInstance().getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public static boolean hasHardwareAvcDecoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder() || info.getName().startsWith("OMX.google.") || info.getName().startsWith("c2.android.")) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
