// Stand-in for the maker's JS annotations: a JS method of a module (metadata for the generated binder).
package com.duowan.mobile.jsannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface JsMethod {

    String module();

    String methodName();
}
