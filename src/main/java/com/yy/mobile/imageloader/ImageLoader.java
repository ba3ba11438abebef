package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;

/** Puts images into views: app resources directly, urls through Glide. */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /** Shows the resource (0 clears the view). */
    public static void loadImageResource(int resId, RecycleImageView view, ImageConfig config) {
        if (view == null) {
            return;
        }
        // 0 is never a valid resource id, so it clears the image instead of failing the lookup.
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    /** Shows the url's image, defaultResId while it loads or when it fails or there is no url. */
    public static void loadBitmap(ImageView view, String url, int defaultResId) {
        // Same as loadImage with no fixed decode size.
        loadImage(view, url, ImageConfig.defaultImageConfig(), defaultResId);
    }

    /** Shows the url's image decoded at the config's size, defaultResId while loading / on failure / no url. */
    public static void loadImage(ImageView view, String url, ImageConfig config, int defaultResId) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            // Clears any pending Glide load for this view, so a late result cannot replace the
            // default image.
            Glide.with(view.getContext()).clear(view);
            view.setImageResource(defaultResId);
            return;
        }
        // The same default is shown while loading and after a failure.
        RequestOptions options = RequestOptions.placeholderOf(defaultResId).error(defaultResId);
        // The size is overridden only when both sides are positive, so 120x0 keeps Glide's own
        // sizing.
        if (config != null && config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }
}
