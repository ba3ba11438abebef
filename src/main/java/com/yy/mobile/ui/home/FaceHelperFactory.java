package com.yy.mobile.ui.home;

/** Kinds of face (avatar) pictures. */
public class FaceHelperFactory {

    /**
     * FaceHelper.loadFace only logs the type; it does not change the picture.
     */
    public enum FaceType {
        /** A user's avatar. */
        FriendFace,
        /** A group's avatar. */
        GroupFace
    }
}
