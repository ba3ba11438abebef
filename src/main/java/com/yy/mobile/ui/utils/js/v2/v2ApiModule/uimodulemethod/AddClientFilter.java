/*
 * Records the client event names that each web page asks to receive. The JSON parameter's filters
 * array is added to a per-page set, and the reply carries every name that page has registered so
 * far. Pages are keys of a weak map, so a page's set can be collected once the page is.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 网页登记要收的客户端事件名：filters，回答该页面登记的全部事件名
 */
public class AddClientFilter {

    private static final String TAG = "AddClientFilter";
    /**
     * Weak keys avoid holding closed pages; the synchronized wrapper guards individual map calls.
     */
    private static final Map<UiJsParam.IWebPage, Set<String>> FILTERS =
            Collections.synchronizedMap(new WeakHashMap<UiJsParam.IWebPage, Set<String>>());

    @JsMethod(module = "ui", methodName = "addClientFilter")
    public String addClientFilter(@Param(type = ParamType.JSON_PARAM) String param,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                                  @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam) {
        try {
            // A missing or non-array "filters" throws JSONException, which the catch below turns
            // into code -1 carrying the message.
            JSONArray filters = new org.json.JSONObject(param).getJSONArray("filters");
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            if (page == null) {
                MLog.error(TAG, "addClientFilter: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            Set<String> set = FILTERS.get(page);
            if (set == null) {
                // LinkedHashSet keeps the order of first registration and drops repeats; for
                // example ["a","b"] and then ["b","c"] leaves a, b, c.
                set = new LinkedHashSet<>();
                FILTERS.put(page, set);
            }
            for (int i = 0; i < filters.length(); i++) {
                set.add(filters.getString(i));
            }
            // The answer is the page's whole set, not only the names added by this call.
            return JsResult.answer(callback, 0, set);
        } catch (Exception e) {
            MLog.error(TAG, "addClientFilter error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
