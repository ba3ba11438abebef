package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.util.log.MLog;

/**
 * JSON helpers over Gson.
 */
public class JsonParser {

    private static final String TAG = "JsonParser";

    private static final Gson GSON = new Gson();

    /** JSON text of the object ("null" for null). */
    public static String toJson(Object obj) {
        // Gson writes null as the text "null".
        return GSON.toJson(obj);
    }

    /** Object of the given class read from the JSON text; null when the text is empty or not valid JSON. */
    public static <T> T parseToObject(String json, Class<T> clazz) {
        // Null or empty text answers null without calling Gson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            MLog.error(TAG, "parseToObject failed: " + json, e);
            return null;
        } catch (RuntimeException e) {
            MLog.error(TAG, "parseToObject failed: " + json, e);
            return null;
        }
    }
}
