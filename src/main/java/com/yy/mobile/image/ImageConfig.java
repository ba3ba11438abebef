package com.yy.mobile.image;

/** How an image is loaded: the size to decode at (0 = the view's / the source's size). */
public class ImageConfig {

    /**
     * ImageLoader uses this size only when both sides are above 0. Otherwise Glide chooses the
     * decode size.
     */
    private final int mWidth;
    private final int mHeight;

    public ImageConfig(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** Decoded at the view's size. */
    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(0, 0);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
