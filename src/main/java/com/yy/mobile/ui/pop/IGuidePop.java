package com.yy.mobile.ui.pop;

/** Guide pop-ups: where one was asked from. */
public interface IGuidePop {

    /** After following an anchor. */
    int FROM_FOLLOW = 1;
}
