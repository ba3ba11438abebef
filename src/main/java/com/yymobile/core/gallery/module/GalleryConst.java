/*
 * Holds upload image presets. Each PhotoQuality constant fixes a target width, height and JPEG
 * quality. For example, LIVE_COVER is 720 by 480 at quality 80, a 3:2 ratio.
 */
package com.yymobile.core.gallery.module;

/**
 * 相册/图片相关的常量。
 */
public class GalleryConst {

    /**
     * 上传图片的目标尺寸和 JPEG 质量。
     */
    public enum PhotoQuality {
        /** 直播封面 3:2 */
        LIVE_COVER(720, 480, 80);

        /**
         * These values are set once per constant by the enum constructor and read back through the
         * getters.
         */
        private final int width;
        private final int height;
        private final int quality;

        PhotoQuality(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getQuality() {
            return quality;
        }
    }
}
