// Stand-in for the maker's event-bus library (Sniper): a plain class that binds its events itself.
package com.yy.android.sniper.api.event;

public interface EventCompat {

    void onEventBind();

    void onEventUnBind();
}
