package com.yymobile.core.im.request;

import com.yy.mobile.model.Action;

import java.util.ArrayList;

/** Store action: poll the online state of these users (the IM linkman state). */
public class SubPollingLinkmanStateAction implements Action {

    private final ArrayList<Long> mUids;

    public SubPollingLinkmanStateAction(ArrayList<Long> uids) {
        // Holds the caller's list, not a copy, so later changes to it show through getUids().
        mUids = uids;
    }

    public ArrayList<Long> getUids() {
        return mUids;
    }
}
