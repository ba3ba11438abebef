// Stand-in for the maker's media SDK wrapper of its H.264 hardware decode-and-render path: available when the
// device lists a hardware H.264 decoder (android.media.MediaCodecList).
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.mobile.sdkwrapper.yylive.utils.LiveUtils;

public class H264DecRenderWrapper {

    public static boolean isAvailable() {
        return LiveUtils.hasHardwareAvcDecoder();
    }
}
