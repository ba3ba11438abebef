package com.yy.mobile.ui.channel.sendheart;

import com.yy.mobile.plugin.pluginunionmain.R;

/** Anchor (entertainment) level badges. */
public class LevelHelp {

    /** The badge of the anchor grade: one per ten grades (1-9, 10-19, ... 40 and up), 0 for no grade. */
    public static int getEntertainmentLevelDrawable(int grade) {
        // For example, grade 25 gives ent_level_3 and 40 or more gives ent_level_5. Zero and
        // negative grades return 0, meaning no badge.
        if (grade <= 0) {
            return 0;
        } else if (grade < 10) {
            return R.drawable.ent_level_1;
        } else if (grade < 20) {
            return R.drawable.ent_level_2;
        } else if (grade < 30) {
            return R.drawable.ent_level_3;
        } else if (grade < 40) {
            return R.drawable.ent_level_4;
        }
        return R.drawable.ent_level_5;
    }
}
