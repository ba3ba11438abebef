package com.yymobile.core;

import com.yymobile.core.media.VideoCodecType;

/**
 * The app's environment settings: the servers of {@link BaseEnv}, push and web page settings, and the mobile live,
 * small video and upload numbers the developer settings screen overrides. Kept in the app's preferences; a number
 * or switch never set reads 0 / false (the feature keeps its own default).
 */
public class Env extends BaseEnv {

    /** Push servers. */
    public enum PushSetting {
        Product,
        Test
    }

    /** Web pages: debug (inspectable, test pages) or normal. */
    public enum WebSetting {
        Debug,
        Normal
    }

    /**
     * These strings are the stored preference keys; renaming one loses every value already saved
     * under it.
     */
    private static final String PREF_PUSH_SETTING = "ENV_PUSH_SETTING";
    private static final String PREF_WEB_SETTING = "ENV_WEB_SETTING";
    private static final String PREF_MOBILE_LIVE_VIDEO_ENCODER_TYPE = "ENV_MOBILE_LIVE_VIDEO_ENCODER_TYPE";
    private static final String PREF_MOBILE_LIVE_BIT_RATE_MIN = "ENV_MOBILE_LIVE_BIT_RATE_MIN";
    private static final String PREF_MOBILE_LIVE_BIT_RATE_MAX = "ENV_MOBILE_LIVE_BIT_RATE_MAX";
    private static final String PREF_MOBILE_LIVE_REVOLUTION_WIDTH = "ENV_MOBILE_LIVE_REVOLUTION_WIDTH";
    private static final String PREF_MOBILE_LIVE_REVOLUTION_HEIGHT = "ENV_MOBILE_LIVE_REVOLUTION_HEIGHT";
    private static final String PREF_MOBILE_LIVE_FRAME_RATE = "ENV_MOBILE_LIVE_FRAME_RATE";
    private static final String PREF_MOBILE_LIVE_VIDEO_ENCODE_PRESET = "ENV_MOBILE_LIVE_VIDEO_ENCODE_PRESET";
    private static final String PREF_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE = "ENV_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE";
    private static final String PREF_CAMERA_UPLOAD_MAX_TIME = "ENV_CAMERA_UPLOAD_MAX_TIME";
    private static final String PREF_CAMERA_CAPTURE_MAX_TIME = "ENV_CAMERA_CAPTURE_MAX_TIME";
    private static final String PREF_CAMERA_RECORD_BIT_RATE = "ENV_CAMERA_RECORD_BIT_RATE";
    private static final String PREF_CAMERA_RECORD_FRAME_RATE = "ENV_CAMERA_RECORD_FRAME_RATE";
    private static final String PREF_CAMERA_CRF = "ENV_CAMERA_CRF";
    private static final String PREF_CAMERA_CAPTURE_FRAME_RATE = "ENV_CAMERA_CAPTURE_FRAME_RATE";
    private static final String PREF_CAMERA_RECORD_RESOLUTION_WIDTH = "ENV_CAMERA_RECORD_RESOLUTION_WIDTH";
    private static final String PREF_CAMERA_RECORD_RESOLUTION_HEIGHT = "ENV_CAMERA_RECORD_RESOLUTION_HEIGHT";
    private static final String PREF_VIDEO_UPLOAD_RETRY_INTERVAL = "ENV_VIDEO_UPLOAD_RETRY_INTERVAL";
    private static final String PREF_VIDEO_UPLOAD_RETRY_COUNTS = "ENV_VIDEO_UPLOAD_RETRY_COUNTS";
    private static final String PREF_CAMERA_CRF_CB = "ENV_CAMERA_CRF_CB";
    private static final String PREF_CAMERA_RECORD_RESOLUTION = "ENV_CAMERA_RECORD_RESOLUTION";
    private static final String PREF_VIDEO_CAMERA_LIMITED_REQUEST = "ENV_VIDEO_CAMERA_LIMITED_REQUEST";
    private static final String PREF_UPLOAD_VIDEO_DNS = "ENV_UPLOAD_VIDEO_DNS";
    private static final String PREF_UPLOAD_VIDEO_RETRY = "ENV_UPLOAD_VIDEO_RETRY";
    private static final String PREF_KEEP_SOURCE_EXPORTED_SMALL_VIDEO_FILE = "ENV_KEEP_SOURCE_EXPORTED_SMALL_VIDEO_FILE";
    private static final String PREF_CAMERA_VIDEO_LONGITUDE = "ENV_CAMERA_VIDEO_LONGITUDE";
    private static final String PREF_CAMERA_VIDEO_LATITUDE = "ENV_CAMERA_VIDEO_LATITUDE";

    /**
     * Built eagerly, and the constructor is private, so every caller reads and writes through this
     * one instance.
     */
    private static final Env INSTANCE = new Env();

    public static Env instance() {
        return INSTANCE;
    }

    private Env() {
    }

    public PushSetting getPushSetting() {
        // Falls back to Product when nothing was stored.
        return getEnum(PREF_PUSH_SETTING, PushSetting.class, PushSetting.Product);
    }

    public void setPushSetting(PushSetting setting) {
        putEnum(PREF_PUSH_SETTING, setting);
    }

    public WebSetting getWebSetting() {
        // Falls back to Normal, so web pages stay out of Debug unless it is chosen.
        return getEnum(PREF_WEB_SETTING, WebSetting.class, WebSetting.Normal);
    }

    public void setWebSetting(WebSetting setting) {
        putEnum(PREF_WEB_SETTING, setting);
    }

    /** The chosen mobile live encoder, null when none was chosen. */
    public VideoCodecType getMobileLiveVideoEncoderType() {
        // No fallback here: a caller that switches on the result must check for null first, since
        // switching on a null enum throws.
        return getEnum(PREF_MOBILE_LIVE_VIDEO_ENCODER_TYPE, VideoCodecType.class, null);
    }

    public void setMobileLiveVideoEncoderType(VideoCodecType type) {
        putEnum(PREF_MOBILE_LIVE_VIDEO_ENCODER_TYPE, type);
    }

    /** Mobile live minimum video bit rate, kbps. */
    public int getMobileLiveBitRateMin() {
        // Each bound is stored on its own; a caller that needs min at or below max has to check
        // both.
        return pref().getInt(PREF_MOBILE_LIVE_BIT_RATE_MIN, 0);
    }

    public void setMobileLiveBitRateMin(int value) {
        pref().putInt(PREF_MOBILE_LIVE_BIT_RATE_MIN, value);
    }

    /** Mobile live maximum video bit rate, kbps. */
    public int getMobileLiveBitRateMax() {
        return pref().getInt(PREF_MOBILE_LIVE_BIT_RATE_MAX, 0);
    }

    public void setMobileLiveBitRateMax(int value) {
        pref().putInt(PREF_MOBILE_LIVE_BIT_RATE_MAX, value);
    }

    /** Mobile live video width, px. */
    public int getMobileLiveRevolutionWidth() {
        // Width and height are separate keys, so setting a resolution means setting both; 0 in
        // either reads as unset.
        return pref().getInt(PREF_MOBILE_LIVE_REVOLUTION_WIDTH, 0);
    }

    public void setMobileLiveRevolutionWidth(int value) {
        pref().putInt(PREF_MOBILE_LIVE_REVOLUTION_WIDTH, value);
    }

    /** Mobile live video height, px. */
    public int getMobileLiveRevolutionHeight() {
        return pref().getInt(PREF_MOBILE_LIVE_REVOLUTION_HEIGHT, 0);
    }

    public void setMobileLiveRevolutionHeight(int value) {
        pref().putInt(PREF_MOBILE_LIVE_REVOLUTION_HEIGHT, value);
    }

    /** Mobile live frame rate, fps. */
    public int getMobileLiveFrameRate() {
        return pref().getInt(PREF_MOBILE_LIVE_FRAME_RATE, 0);
    }

    public void setMobileLiveFrameRate(int value) {
        pref().putInt(PREF_MOBILE_LIVE_FRAME_RATE, value);
    }

    /** X264 preset: 0 default, 1 ultrafast, 2 superfast, 3 veryfast, 4 faster, 5 fast, 6 medium, 7 slow. */
    public int getMobileLiveVideoEncodePreset() {
        // Values outside 0 to 7 are stored as given; nothing here clamps them.
        return pref().getInt(PREF_MOBILE_LIVE_VIDEO_ENCODE_PRESET, 0);
    }

    public void setMobileLiveVideoEncodePreset(int value) {
        pref().putInt(PREF_MOBILE_LIVE_VIDEO_ENCODE_PRESET, value);
    }

    /** Frame rate under which the beauty filter tip shows, fps. */
    public int getMobileLiveBeautyFilterTipsFrameRate() {
        return pref().getInt(PREF_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE, 0);
    }

    public void setMobileLiveBeautyFilterTipsFrameRate(int value) {
        pref().putInt(PREF_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE, value);
    }

    /** Longest uploadable small video, s. */
    public int getCameraUploadMaxTime() {
        // Stored apart from the capture limit below; each one is read on its own.
        return pref().getInt(PREF_CAMERA_UPLOAD_MAX_TIME, 0);
    }

    public void setCameraUploadMaxTime(int value) {
        pref().putInt(PREF_CAMERA_UPLOAD_MAX_TIME, value);
    }

    /** Longest small video capture, s. */
    public int getCameraCaptureMaxTime() {
        return pref().getInt(PREF_CAMERA_CAPTURE_MAX_TIME, 0);
    }

    public void setCameraCaptureMaxTime(int value) {
        pref().putInt(PREF_CAMERA_CAPTURE_MAX_TIME, value);
    }

    /** Small video record bit rate, bps. */
    public int getCameraRecordBitRate() {
        // Unlike the live bit rates, which are in kbps, this is in bps: 2 Mbps is stored as
        // 2000000.
        return pref().getInt(PREF_CAMERA_RECORD_BIT_RATE, 0);
    }

    public void setCameraRecordBitRate(int value) {
        pref().putInt(PREF_CAMERA_RECORD_BIT_RATE, value);
    }

    /** Small video record frame rate, fps. */
    public int getCameraRecordFrameRate() {
        return pref().getInt(PREF_CAMERA_RECORD_FRAME_RATE, 0);
    }

    public void setCameraRecordFrameRate(int value) {
        pref().putInt(PREF_CAMERA_RECORD_FRAME_RATE, value);
    }

    /** Small video CRF value. */
    public int getCameraCrf() {
        // Pairs with the getCameraCrfCB() switch; the switch and the value are stored separately.
        return pref().getInt(PREF_CAMERA_CRF, 0);
    }

    public void setCameraCrf(int value) {
        pref().putInt(PREF_CAMERA_CRF, value);
    }

    /** Camera capture frame rate, fps. */
    public int getCameraCaptureFrameRate() {
        return pref().getInt(PREF_CAMERA_CAPTURE_FRAME_RATE, 0);
    }

    public void setCameraCaptureFrameRate(int value) {
        pref().putInt(PREF_CAMERA_CAPTURE_FRAME_RATE, value);
    }

    /** Custom record width, px. */
    public int getCameraRecordResolutionWidth() {
        // Pairs with the getCameraRecordResolution() switch; the switch and the size are stored
        // separately.
        return pref().getInt(PREF_CAMERA_RECORD_RESOLUTION_WIDTH, 0);
    }

    public void setCameraRecordResolutionWidth(int value) {
        pref().putInt(PREF_CAMERA_RECORD_RESOLUTION_WIDTH, value);
    }

    /** Custom record height, px. */
    public int getCameraRecordResolutionHeight() {
        return pref().getInt(PREF_CAMERA_RECORD_RESOLUTION_HEIGHT, 0);
    }

    public void setCameraRecordResolutionHeight(int value) {
        pref().putInt(PREF_CAMERA_RECORD_RESOLUTION_HEIGHT, value);
    }

    /** Small video upload retry interval, s. */
    public int getVideoUploadRetryInterval() {
        // Pairs with getUploadVideoRetry() and the retry count; all three are stored on their own.
        return pref().getInt(PREF_VIDEO_UPLOAD_RETRY_INTERVAL, 0);
    }

    public void setVideoUploadRetryInterval(int value) {
        pref().putInt(PREF_VIDEO_UPLOAD_RETRY_INTERVAL, value);
    }

    /** Small video upload retry count. */
    public int getVideoUploadRetryCounts() {
        return pref().getInt(PREF_VIDEO_UPLOAD_RETRY_COUNTS, 0);
    }

    public void setVideoUploadRetryCounts(int value) {
        pref().putInt(PREF_VIDEO_UPLOAD_RETRY_COUNTS, value);
    }

    /** Record in CRF mode. */
    public boolean getCameraCrfCB() {
        // Reads false until set, so CRF mode is off by default.
        return pref().getBoolean(PREF_CAMERA_CRF_CB, false);
    }

    public void setCameraCrfCB(boolean value) {
        pref().putBoolean(PREF_CAMERA_CRF_CB, value);
    }

    /** Record with the custom resolution. */
    public boolean getCameraRecordResolution() {
        return pref().getBoolean(PREF_CAMERA_RECORD_RESOLUTION, false);
    }

    public void setCameraRecordResolution(boolean value) {
        pref().putBoolean(PREF_CAMERA_RECORD_RESOLUTION, value);
    }

    /** Limit camera requests. */
    public boolean getVideoCameraLimitedRequest() {
        return pref().getBoolean(PREF_VIDEO_CAMERA_LIMITED_REQUEST, false);
    }

    public void setVideoCameraLimitedRequest(boolean value) {
        pref().putBoolean(PREF_VIDEO_CAMERA_LIMITED_REQUEST, value);
    }

    /** Resolve the upload host through the app's DNS. */
    public boolean getUploadVideoDNS() {
        return pref().getBoolean(PREF_UPLOAD_VIDEO_DNS, false);
    }

    public void setUploadVideoDNS(boolean value) {
        pref().putBoolean(PREF_UPLOAD_VIDEO_DNS, value);
    }

    /** Retry failed small video uploads. */
    public boolean getUploadVideoRetry() {
        return pref().getBoolean(PREF_UPLOAD_VIDEO_RETRY, false);
    }

    public void setUploadVideoRetry(boolean value) {
        pref().putBoolean(PREF_UPLOAD_VIDEO_RETRY, value);
    }

    /** Keep the source file after a small video is exported. */
    public boolean getKeepSourceExportedSmallVideoFile() {
        // Reads false until set, so the source file is not kept by default.
        return pref().getBoolean(PREF_KEEP_SOURCE_EXPORTED_SMALL_VIDEO_FILE, false);
    }

    public void setKeepSourceExportedSmallVideoFile(boolean value) {
        pref().putBoolean(PREF_KEEP_SOURCE_EXPORTED_SMALL_VIDEO_FILE, value);
    }

    /** Longitude sent with uploaded videos. */
    public double getCameraVideoLongitude() {
        // Read through the inherited getDouble rather than pref(), so the unset value is whatever
        // that helper returns.
        return getDouble(PREF_CAMERA_VIDEO_LONGITUDE);
    }

    public void setCameraVideoLongitude(double value) {
        putDouble(PREF_CAMERA_VIDEO_LONGITUDE, value);
    }

    /** Latitude sent with uploaded videos. */
    public double getCameraVideoLatitude() {
        return getDouble(PREF_CAMERA_VIDEO_LATITUDE);
    }

    public void setCameraVideoLatitude(double value) {
        putDouble(PREF_CAMERA_VIDEO_LATITUDE, value);
    }
}
