package com.yy.mobile.plugin.homeapi.ui.home;

import android.content.Context;
import android.widget.TextView;

import com.yy.mobile.ui.utils.FontUtils;

/** Shared looks of the live lists. */
public class LivingClientConstant {

    /** The font of the audience counts. */
    public static void setFontTypeForPeople(Context context, TextView view) {
        // Applies the DIN_MITTELSCHRIFT_ALTERNATE type face from FontUtils; the view must not be
        // null.
        view.setTypeface(FontUtils.getTypeFace(context, FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE));
    }
}
