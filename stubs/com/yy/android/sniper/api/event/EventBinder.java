// Stand-in for the maker's event-bus library (Sniper): the type of the generated `X$$EventBinder` classes.
package com.yy.android.sniper.api.event;

public interface EventBinder {

    void bindEvent(Object target);

    void unBindEvent();
}
