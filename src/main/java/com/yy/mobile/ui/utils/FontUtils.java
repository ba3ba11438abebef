/*
 * Loads typefaces from assets and caches each one per FontType in a static EnumMap. Lookups are
 * synchronized, so concurrent first calls load a font only once. If an asset cannot be read,
 * Typeface.DEFAULT is cached in its place, so the failure is not retried for the rest of the
 * process.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.yy.mobile.util.log.MLog;

import java.util.EnumMap;
import java.util.Map;

/** The app's fonts from assets (the default font when the asset is missing). */
public class FontUtils {

    private static final String TAG = "FontUtils";

    public enum FontType {
        DIN_MITTELSCHRIFT_ALTERNATE("fonts/DINMittelschriftAlternate.otf");

        private final String mPath;

        FontType(String path) {
            mPath = path;
        }
    }

    /**
     * EnumMap is not thread-safe; the synchronized getTypeFace is its only reader and writer.
     */
    private static final Map<FontType, Typeface> sCache = new EnumMap<>(FontType.class);

    public static synchronized Typeface getTypeFace(Context context, FontType type) {
        Typeface typeface = sCache.get(type);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), type.mPath);
            } catch (RuntimeException e) {
                MLog.warn(TAG, "no font " + type.mPath + ", default font used");
                typeface = Typeface.DEFAULT;
            }
            sCache.put(type, typeface);
        }
        return typeface;
    }
}
