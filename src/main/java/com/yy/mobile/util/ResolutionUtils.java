package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;

/** dp / px. */
public class ResolutionUtils {

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }
}
