// Stand-in for the maker's JS annotations: the kinds of JS method parameters.
package com.duowan.mobile.jsannotation;

public enum ParamType {
    /** the params JSON string */
    JSON_PARAM,
    /** the page's Context; across processes, the host Activity the delegate hands in */
    CROSS_PROCESS_CONTEXT,
    /** the page's callback */
    JS_CALLBACK,
    /** the page's Context */
    CONTEXT,
    /** the JsApiParam itself */
    JS_API_PARAM
}
