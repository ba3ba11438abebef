package com.yymobile.core.media;

/**
 * Video encoder used by mobile live: hardware or software, H.264 or H.265.
 */
public enum VideoCodecType {
    /**
     * Env persists the chosen constant, so renaming or reordering these can lose a saved choice.
     */
    HARD_CODEC_H264,
    HARD_CODEC_H265,
    SOFT_CODEC_X264,
    SOFT_CODEC_X265
}
