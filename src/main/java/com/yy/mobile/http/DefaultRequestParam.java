/*
 * Collects the text and file fields of a request in insertion order. Every method is synchronized
 * on the instance, so puts and reads from different threads do not interleave.
 */
package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 默认的请求参数
 */
public class DefaultRequestParam implements RequestParam {

    private final Map<String, String> mUrlParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> mFileParams = new LinkedHashMap<>();

    @Override
    public synchronized void put(String key, String value) {
        // Null keys or values are dropped without notice. Putting an existing key replaces its
        // value but keeps its first position.
        if (key != null && value != null) {
            mUrlParams.put(key, value);
        }
    }

    @Override
    public synchronized void put(String key, FileWrapper file) {
        if (key != null && file != null) {
            mFileParams.put(key, file);
        }
    }

    @Override
    public synchronized Map<String, String> getUrlParams() {
        // Returns a copy, so callers can iterate it while other threads keep putting.
        return new LinkedHashMap<>(mUrlParams);
    }

    @Override
    public synchronized Map<String, FileWrapper> getFileParams() {
        return new LinkedHashMap<>(mFileParams);
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : mUrlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, FileWrapper> e : mFileParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // For example, fields a=1 and b=2 plus a file field f named x.jpg give
            // "a=1&b=2&f=FILE(x.jpg)".
            sb.append(e.getKey()).append("=FILE(").append(e.getValue().fileName).append(')');
        }
        return sb.toString();
    }
}
