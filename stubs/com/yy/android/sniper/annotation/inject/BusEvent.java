// Stand-in for the maker's event-bus library (Sniper): marks an event handler; the generated binder reads it.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {

    /** true: delivered on the posting thread; false: on the main thread. */
    boolean sync() default false;

    /** 0: the app's bus; 1: the plug-in bus named by {@link #busName()}. */
    int busType() default 0;

    String busName() default "";
}
