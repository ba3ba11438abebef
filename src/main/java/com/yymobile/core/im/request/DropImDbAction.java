package com.yymobile.core.im.request;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.Action;

/**
 * Drops the IM database of the user logged in when the action is made.
 */
public class DropImDbAction implements Action {

    private final long mUid;

    public DropImDbAction() {
        // Captured at construction, so a later account switch still drops the earlier user's
        // database.
        mUid = LoginUtil.getUid();
    }

    public long getUid() {
        return mUid;
    }

    /** File name of a user's IM database. */
    public static String imDbName(long uid) {
        // For example, uid 12345 gives "im_12345.db".
        return "im_" + uid + ".db";
    }
}
