package com.yy.mobile.ui.utils;

import com.yy.mobile.plugin.pluginunionmain.R;

/** Noble (entertainment identity) icons. */
public class EntIdentityIconSet {

    private static final int[] NOBLE_ICONS = {
            R.drawable.noble_type_1, R.drawable.noble_type_2, R.drawable.noble_type_3, R.drawable.noble_type_4,
            R.drawable.noble_type_5, R.drawable.noble_type_6, R.drawable.noble_type_7
    };

    /** The icon of the noble type 1..7, 0 for any other; size is the icon's size in px (one set: 120). */
    public static int getIconResId(int type, int size) {
        // size is not used, and each type maps to one drawable. Types outside 1..7 get 0, which is
        // never a valid resource id.
        if (type < 1 || type > NOBLE_ICONS.length) {
            return 0;
        }
        // Type 1 is at index 0.
        return NOBLE_ICONS[type - 1];
    }
}
