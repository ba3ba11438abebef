// Stand-in for the maker's event-bus library (Sniper): the type of the generated `X$$EventBinder` classes.
package com.yy.android.sniper.api.event;

/**
 * A generated binder subscribes the target's {@code @BusEvent} methods in {@link #bindEvent(Object)}
 * and drops those subscriptions in {@link #unBindEvent()}.
 */
public interface EventBinder {

    void bindEvent(Object target);

    void unBindEvent();
}
