package com.yy.mobile.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ResolutionUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
