package com.yy.mobile.ui.utils;

/**
 * 用户等级：由经验值得到
 */
public class UserGradeDrawer {

    /** 每一级比上一级多需要的经验 */
    private static final long EXP_STEP = 100;

    /** 等级 n (n >= 1) 需要累计经验 EXP_STEP * n * (n - 1) / 2；负经验为 1 级 */
    public static int convertExpToLevel(long exp) {
        int level = 1;
        // Level n starts at 100 * n * (n - 1) / 2. For example, 300 exp gives level 3 and 299
        // gives level 2.
        while (exp >= EXP_STEP * (level + 1) * level / 2) {
            level++;
        }
        return level;
    }
}
