package com.yy.mobile.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yy.android.small.Small;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.ui.setting.widget.SwitchButton;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Env;
import com.yymobile.core.EnvSettingModel;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.im.request.DropImDbAction;
import com.yymobile.core.media.VideoCodecType;
import com.yymobile.core.utils.DiskCacheHelper;
import com.yymobile.core.webview.BaseEnvContants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import static com.yy.mobile.plugin.pluginunionmain.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer settings lab, opened as the host opens /PersonalCenter/Setting. */
@RunWith(RobolectricTestRunner.class)
public class EnvSettingActivityTest {

    private static final String HOST_KEY = "input_hiido_statistic_server";

    private ActivityController<EnvSettingActivity> ctl;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setDebuggable(true);
        LoginProtocol.Factory.get().logout();
        Small.clearStartedActions();
        YYStore.INSTANCE.dispatch(new YYState_UseSmallTestServerAction(false));
    }

    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        FpsView.instance(app, app.getPackageName()).removeFormStage();
        ReportBugView.instance(app, app.getPackageName()).removeFormStage();
    }

    private EnvSettingActivity open() {
        ctl = Robolectric.buildActivity(EnvSettingActivity.class).setup();
        return ctl.get();
    }

    private EnvSettingActivity reopen() {
        ctl.pause().stop().destroy();
        return open();
    }

    private <T extends View> T v(int id) {
        return ctl.get().findViewById(id);
    }

    private void click(int... ids) {
        for (int id : ids) {
            v(id).performClick();
        }
    }

    private void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean checked(int id) {
        View view = v(id);
        return view instanceof SwitchButton ? ((SwitchButton) view).isChecked() : ((CompoundButton) view).isChecked();
    }

    private Intent lastAction() {
        List<Intent> actions = Small.getStartedActions();
        return actions.get(actions.size() - 1);
    }

    @Test
    public void opensWithTheTitleAndEveryStoredValue() {
        LoginProtocol.Factory.get().login(1001L, "tester");
        Env.instance().setUriSetting(EnvUriSetting.Test);
        Env.instance().setSvcSetting(BaseEnv.SvcSetting.Dev, BaseEnv.SvcFlavorSetting.VIVO);
        Env.instance().setMobileLiveBitRateMax(1500);
        Env.instance().setCameraRecordBitRate(2000000);
        Env.instance().setMobileLiveVideoEncodePreset(3);
        CommonPref.instance().putBoolean("PREF_TEST_VERIFY_ERROR", true);
        CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 1);
        CommonPref.instance().putInt("BEAUTIFY_LEVEL_KEY", 2);
        SharedPreferencesUtils.getDefaultPrf().edit().putInt("magnetLoginMode", 2).commit();
        LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOTEST);

        open();

        SimpleTitleBar titleBar = v(title_bar);
        assertEquals("环境设置(uid = 1001)",
                ((TextView) titleBar.findViewById(SimpleTitleBar.ID_TITLE)).getText().toString());
        for (int id : new int[]{rb_uri_setting_test, rb_svc_setting_dev, rb_svc_flavor_setting_vivo,
                rb_hiido_setting_product, rb_udb_setting_meipai, rb_push_setting_product,
                rb_im_dev, beatify_level_3, user_old_video, rb_south_login,
                rb_vivo_appid_setting_mp_test, input_mobile_live_video_encode_preset_radio_veryfast,
                cb_test_verify_error, cb_env_setting_report_bug, cb_open_bug, rb_small_product,
                rb_rn_product, rb_abtest_product, rb_yysdk_setting_product}) {
            assertTrue(ctl.get().getResources().getResourceEntryName(id), checked(id));
        }
        assertEquals(View.VISIBLE, v(spinner).getVisibility());
        assertEquals(View.GONE, v(et_svc_type).getVisibility());
        assertEquals("1500", text(input_mobile_live_bit_rate_max));
        assertEquals("2000", text(input_camera_record_bit_rate));
        assertEquals("0", text(et_svc_type));
        assertTrue(text(tv_opengl_state).startsWith("直播视频OpenGL渲染是否开启："));
    }

    @Test
    public void pauseStoresTheEnvironmentPostsItAndReopenShowsIt() {
        open();
        int[] radios = {rb_uri_setting_dev, rb_svc_setting_test, rb_svc_flavor_setting_vivo,
                rb_udb_setting_vivo, rb_push_setting_test, rb_turntable_setting_test,
                rb_hiido_setting_test, input_mobile_live_video_encode_preset_radio_slow};
        int[] boxes = {rg_web_setting, record_open_crf_mode, record_open_custom_resolution,
                video_camera_limited_request, video_upload_video_dns, video_upload_video_retry_switcher,
                cb_enable_fast_play_high_quality_mode, cb_test_wrong_video_view, cb_test_verify_error,
                cb_mobile_live_product_channel, cb_hardware_decode_crash, cb_force_hardware_encode,
                sb_danmu_switch};
        int[] edits = {input_mobile_live_bit_rate_min, input_mobile_live_bit_rate_max,
                input_mobile_live_revolution_width, input_mobile_live_revolution_height,
                input_mobile_live_frame_rate, input_live_beauty_filter_fps_tips,
                input_camera_upload_max_time, input_camera_capture_max_time, input_camera_record_bit_rate,
                input_camera_record_frame_rate, input_camera_record_crf, input_camera_capture_frame_rate,
                input_camera_record_resolution_width, input_camera_record_resolution_height,
                video_upload_video_retry_time_interval, video_upload_video_retry_counts,
                et_hardware_decode_no_frame};
        click(radios);
        click(boxes);
        for (int i = 0; i < edits.length; i++) {
            type(edits[i], String.valueOf(300 + i));
        }
        type(video_upload_video_longitude, "113.25");
        type(video_upload_video_latitude, "23.125");
        List<EnvSettingModel> posted = new ArrayList<>();
        Disposable d = RxBus.getDefault().register(EnvSettingModel.class).subscribe(posted::add);

        ctl.pause();
        d.dispose();

        Env env = Env.instance();
        assertEquals(EnvUriSetting.Dev, env.getUriSetting());
        assertEquals(BaseEnv.SvcSetting.Test, env.getSvcSetting());
        assertEquals(BaseEnv.SvcFlavorSetting.VIVO, env.getSvcFlavor());
        assertEquals(BaseEnvContants.UDB_SETTING_VIVO, env.getUdbSetting());
        assertEquals(Env.PushSetting.Test, env.getPushSetting());
        assertEquals(BaseEnv.TurnTableSetting.Test, env.getTurnTableSetting());
        assertEquals(Env.WebSetting.Debug, env.getWebSetting());
        assertTrue(env.isHiidoTest());
        assertEquals(300, env.getMobileLiveBitRateMin());
        assertEquals(7, env.getMobileLiveVideoEncodePreset());
        assertEquals(308000, env.getCameraRecordBitRate());
        assertEquals(113.25, env.getCameraVideoLongitude(), 0);
        assertTrue(env.getUploadVideoRetry());
        assertEquals(316, CommonPref.instance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0));
        assertTrue(CoreManager.getMediaCore().isMobileLiveTestEnv());
        assertEquals(1, posted.size());
        assertEquals("Dev", posted.get(0).uriSetting);
        assertEquals("Test", posted.get(0).svcSetting);
        assertEquals("Test", posted.get(0).trunTableSetting);
        assertEquals("Debug", posted.get(0).webSetting);

        reopen();
        for (int id : radios) {
            assertTrue(checked(id));
        }
        for (int id : boxes) {
            assertTrue(checked(id));
        }
        for (int i = 0; i < edits.length; i++) {
            assertEquals(String.valueOf(300 + i), text(edits[i]));
        }
        assertEquals("113.25", text(video_upload_video_longitude));
        assertEquals("23.125", text(video_upload_video_latitude));
    }

    @Test
    public void immediateSwitchesWriteTheirPreferences() {
        open();
        click(cb_enable_mobile_live_video_control, cb_colorimetric_card_encoder_type,
                cb_descant_entrance_force_on, cb_record_rtmp_stream, cb_forbid_server_encoder_type,
                cb_env_setting_channel, leakcanary_choose_check, cb_open_bug,
                cb_show_loading_when_enter_channel, sb_gt_test_switch, sb_danmu_switch,
                rb_im_test, beatify_level_4, user_new_video, btn_tesssst_cache,
                rb_north_login, rb_rn_test, rb_abtest_test, rb_encoder_sw_x265,
                cb_keep_source_small_video_after_exported);

        CommonPref pref = CommonPref.instance();
        for (String key : new String[]{"PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", "PREF_COLORIMETRIC_CARD_ENCODER_TYPE",
                "PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", "PREF_ENABLE_RECORD_RTMP_STREAM",
                "PREF_FORBID_SERVER_ENCODER_TYPE", "PRE_SETTING_JUMP_TO_CHANNELVIEW", "leakcanaryCheck",
                "is_open_gt_test", "PREF_SETTING_DANMU_SIMULATION", "teeeeeeest"}) {
            assertTrue(key, pref.getBoolean(key, false));
        }
        assertFalse(pref.getBoolean("TestCoreNewInstance", true));
        assertFalse(pref.getBoolean("showLoadingWhenEnterChannel", true));
        assertEquals(3, pref.getInt("IM_ENV_SETTINGS_PREF_KEY", 2));
        assertEquals(3, pref.getInt("BEAUTIFY_LEVEL_KEY"));
        assertEquals(1, pref.getInt("USE_NEW_VIDEO_LIB"));
        assertEquals(1, SharedPreferencesUtils.getDefaultPrf().getInt("magnetLoginMode", 0));
        assertEquals("TEST", SharedPreferencesUtils.getDefaultPrf().getString("RN_ENV_SETTING", null));
        assertEquals("TEST", SharedPreferencesUtils.getDefaultPrf().getString("ABTEST_ENV_SETTING", null));
        assertEquals(VideoCodecType.SOFT_CODEC_X265, Env.instance().getMobileLiveVideoEncoderType());
        assertTrue(Env.instance().getKeepSourceExportedSmallVideoFile());
    }

    @Test
    public void appidChannelSmallServerAndOverlaysChangeAtOnce() {
        ShadowChoreographer.setPaused(true); // the FPS meter asks for every frame: run them one at a time
        EnvSettingActivity activity = open();
        click(rb_vivo_appid_setting_mp_product, rb_small_test);
        assertEquals(LiveKitAppidManager.CHANNEL.VIVOPRODUCT, LiveKitAppidManager.INSTANCE.getCurChannel());
        assertTrue(YYStore.INSTANCE.getState().isUseSmallTestServer());

        FpsView fps = FpsView.instance(activity, activity.getPackageName());
        ReportBugView bug = ReportBugView.instance(activity, activity.getPackageName());
        click(cb_env_setting_fps);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(fps.isAttachedToWindow());
        assertTrue(CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false));
        click(cb_env_setting_report_bug);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertFalse(bug.isAttachedToWindow());
        assertFalse(CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", true));
        click(cb_env_setting_report_bug, cb_env_setting_fps);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(bug.isAttachedToWindow());
        assertFalse(fps.isAttachedToWindow());

        reopen();
        assertTrue(checked(rb_vivo_appid_setting_mp_product));
        assertTrue(checked(rb_small_test));
        click(rb_small_product);
        assertFalse(EnvSettingActivity.isUseTestServer());
    }

    @Test
    public void actionsStartTheirScreensAndHostActions() throws Exception {
        EnvSettingActivity activity = open();
        type(et_channel_sid, "12345");
        click(btn_go_to_channel);
        Intent channel = lastAction();
        assertEquals("MAIN_ACTIVITY_ON_NEW_INTENT", channel.getAction());
        assertEquals(12345L, channel.getLongExtra("channel_sid", -1));

        click(btn_web_test_entry);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity", web.getComponent().getClassName());
        assertEquals("http://webtest.example/app_doc/", web.getStringExtra("url"));
        assertEquals("WEB实验室", web.getStringExtra("title"));
        type(tv_title, "webtest.example/page");
        click(iv_arrow);
        assertEquals("http://webtest.example/page", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        type(tv_title, "");
        click(iv_arrow);
        assertEquals("invalid url!", ShadowToast.getTextOfLatestToast());

        CookieManager.getInstance().setCookie("http://webtest.example", "a=b");
        click(cleanCookieBtn);
        assertNull(CookieManager.getInstance().getCookie("http://webtest.example"));

        type(et_rn_id, "rnplugin");
        type(et_rn_module, "Main");
        type(et_rn_server, "127.0.0.1:8081");
        click(btn_rn_entry);
        assertEquals("RN_PLUGIN", lastAction().getAction());
        assertEquals("rnplugin", lastAction().getStringExtra("pluginId"));
        assertEquals("127.0.0.1:8081",
                SharedPreferencesUtils.getDefaultPrf().getString("debug_http_host", null));

        CommonPref.instance().putString("subscribed_jsonarray", "[1]");
        CommonPref.instance().putBoolean("POP_IM", true);
        click(btn_zhangyu4, btn_super_zhangyu4);
        assertFalse(CommonPref.instance().contains("subscribed_jsonarray"));
        assertFalse(CommonPref.instance().contains("POP_IM"));
        assertEquals("已修改！立即生效", ShadowToast.getTextOfLatestToast());

        click(btn_drop_im_db);
        assertEquals("LOGIN_ACTIVITY", lastAction().getAction());
    }

    @Test
    public void loggedInUserSeesTheDebugInfoAndCanDropTheImDatabase() throws Exception {
        LoginProtocol.Factory.get().login(1001L, "tester");
        EnvSettingActivity activity = open();
        click(debug_yy_user_info);
        ShadowLooper.idleMainLooper();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("debug_info");
        TextView message = info.getDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("uid: 1001"));
        info.dismiss();

        File db = activity.getDatabasePath(DropImDbAction.imDbName(1001L));
        db.getParentFile().mkdirs();
        assertTrue(db.createNewFile());
        click(btn_drop_im_db);
        activity.getDialogLinkManager().getDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertFalse(db.exists());
        assertFalse(LoginProtocol.Factory.get().isLogined());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bitRateIsKeptOnlyWhenMinIsNotAboveMax() {
        Env.instance().setMobileLiveBitRateMin(100);
        Env.instance().setMobileLiveBitRateMax(200);
        open();
        type(input_mobile_live_bit_rate_min, "900");
        type(input_mobile_live_bit_rate_max, "300");
        ctl.pause();
        assertEquals(100, Env.instance().getMobileLiveBitRateMin());
        assertEquals(200, Env.instance().getMobileLiveBitRateMax());
    }

    @Test
    public void yySdkConfigFileIsDeletedForProductAndWrittenOnlyWhenAbsent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        File config = new File(ctl.get().getSDPath(), "yysdk/config.txt");
        assertFalse(config.exists());
        assertEquals("signal:ip:port", ((TextView) v(et_yysdk_setting_type)).getHint().toString());

        click(rb_yysdk_setting_test);
        assertEquals("signal:203.0.113.10:90", new String(Files.readAllBytes(config.toPath())));
        assertEquals("signal:203.0.113.10:90", text(et_yysdk_setting_type));
        type(et_yysdk_setting_type, "signal:127.0.0.1:90");
        click(btn_yysdk_setting_type_ensure);
        assertEquals("signal:203.0.113.10:90", new String(Files.readAllBytes(config.toPath())));

        click(rb_yysdk_setting_product);
        assertFalse(config.exists());
        assertEquals("", text(et_yysdk_setting_type));
        type(et_yysdk_setting_type, "signal:127.0.0.1:90");
        click(btn_yysdk_setting_type_ensure);
        assertEquals("signal:127.0.0.1:90", new String(Files.readAllBytes(config.toPath())));
        assertTrue(checked(rb_yysdk_setting_test));

        reopen();
        assertTrue(checked(rb_yysdk_setting_test));
        assertEquals("signal:127.0.0.1:90", text(et_yysdk_setting_type));
    }

    @Test
    public void hiidoSwitchChangesOnlyByTouchAndKeepsTheTypedHost() {
        EnvSettingActivity activity = open();
        SwitchButton hiido = v(sb_hiido_statistic_switch);
        hiido.setChecked(true);
        assertFalse(CommonPref.instance().contains("HIIDO_ENV_SETTINGS_PREF_KEY"));
        assertEquals(View.GONE, v(tv_hiido_statistic_host).getVisibility());
        hiido.setChecked(false);

        hiido.performClick();
        assertEquals(2, CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1));
        assertEquals(View.VISIBLE, v(tv_hiido_statistic_host).getVisibility());
        type(tv_hiido_statistic_host, "http://127.0.0.1:1/c.gif");
        assertEquals("http://127.0.0.1:1/c.gif",
                DiskCacheHelper.getHiidoStatisticInputTestServer(activity, HOST_KEY));
        type(tv_hiido_statistic_host, "");
        assertEquals("", DiskCacheHelper.getHiidoStatisticInputTestServer(activity, HOST_KEY));
        type(tv_hiido_statistic_host, "http://127.0.0.1:2/c.gif");

        reopen();
        assertTrue(checked(sb_hiido_statistic_switch));
        assertEquals("http://127.0.0.1:2/c.gif", ((TextView) v(tv_hiido_statistic_host)).getHint().toString());
        type(tv_hiido_statistic_host, "x");
        type(tv_hiido_statistic_host, "");
        assertEquals("http://127.0.0.1:2/c.gif",
                DiskCacheHelper.getHiidoStatisticInputTestServer(ctl.get(), HOST_KEY));
        v(sb_hiido_statistic_switch).performClick();
        assertEquals(1, CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 2));
        assertEquals(View.GONE, v(tv_hiido_statistic_host).getVisibility());
    }
}
