package com.yy.mobile.model;

/** A store action: YYStore.dispatch(action) makes the next state from it. */
public interface Action {
}
