package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen unit conversions.
 */
public class ResolutionUtils {

    /** dp to px with the context's density (the system's when the context is null). */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Example: 16 dp at density 2.0 gives 32.0 px; no rounding is done.
        return dp * resources.getDisplayMetrics().density;
    }
}
