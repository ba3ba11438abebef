// Stand-in for the maker's fork of ARouter's annotations: what a route is for (documentation only).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteDoc {

    String desc();

    String minVer() default "";
}
