package com.yy.mobile.ui.home;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;

/** Avatars. */
public class FaceHelper {

    private static final String TAG = "FaceHelper";

    /**
     * Shows the avatar at the url; without a url (a system avatar by iconIndex, whose pictures this plug-in does
     * not carry) the default picture.
     */
    public static void loadFace(String url, int iconIndex, FaceHelperFactory.FaceType type, CircleImageView view,
                                ImageConfig config, int defaultResId) {
        if (view == null) {
            return;
        }
        // Without a url this only logs; iconIndex and type do not pick a picture.
        if (url == null || url.isEmpty()) {
            MLog.debug(TAG, "loadFace no url, iconIndex = " + iconIndex + ", type = " + type);
        }
        // Still called without a url, so the default picture is shown.
        ImageLoader.loadImage(view, url, config, defaultResId);
    }
}
