/*
 * Drives the environment settings screen under Robolectric. Each test seeds stored values through
 * Env, CommonPref or the login protocol, builds the activity with open(), works its widgets by id
 * with click and type, and then checks the stores, the host actions started, toasts or files.
 * setUp resets the debug flag, sign-in, the recorded Small actions and the small-test-server flag
 * so one test cannot leak into the next. tearDown removes the two floating overlays the screen can
 * add. Several tests treat pause() as the moment settings are saved and use reopen() to see what
 * was really stored.
 */
package com.yy.mobile.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.*;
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
import com.yymobile.core.*;
import com.yymobile.core.im.request.DropImDbAction;
import com.yymobile.core.media.VideoCodecType;
import com.yymobile.core.utils.DiskCacheHelper;
import com.yymobile.core.webview.BaseEnvContants;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static com.yy.mobile.plugin.pluginunionmain.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The developer settings lab, opened as the host opens /PersonalCenter/Setting. */
@RunWith(RobolectricTestRunner.class)
public class EnvSettingActivityTest {

    /**
     * Controller of the screen that is open now; open() sets it and reopen() replaces it, so v,
     * text and assertChecked always read the latest instance.
     */
    private ActivityController<EnvSettingActivity> ctl;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setDebuggable(true);
        LoginProtocol.Factory.get().logout();
        // Empties the recorded host actions so lastAction() sees only actions started during this
        // test.
        Small.clearStartedActions();
        // The small test and product radio buttons toggle this store flag, and one test leaves it
        // true, so it starts false each time.
        YYStore.INSTANCE.dispatch(new YYState_UseSmallTestServerAction(false));
    }

    @After
    public void tearDown() {
        // Overlays are fetched with the application context and taken off the stage, so one shown
        // in a test does not stay attached in the next.
        Application app = RuntimeEnvironment.getApplication();
        FpsView.instance(app, app.getPackageName()).removeFormStage();
        ReportBugView.instance(app, app.getPackageName()).removeFormStage();
    }

    private EnvSettingActivity open() {
        // setup() takes the activity through create, start and resume, so the views are inflated
        // and filled from stored values before any check.
        ctl = Robolectric.buildActivity(EnvSettingActivity.class).setup();
        return ctl.get();
    }

    private void reopen() {
        // Pausing first lets the screen save its values; a fresh instance then shows what was
        // stored, not what lingers in the old views.
        ctl.pause().stop().destroy();
        open();
    }

    /**
     * The caller's target type picks the cast, so a wrong id or type fails with a
     * ClassCastException or NullPointerException where the view is used.
     */
    private <T extends View> T v(int id) {
        return ctl.get().findViewById(id);
    }

    /**
     * Clicks in the given order; within one radio group the last click wins.
     */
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

    private void assertChecked(int... ids) {
        for (int id : ids) {
            View view = v(id);
            // The resource entry name is the failure message, so a failed check names the widget;
            // SwitchButton is tested first, before the CompoundButton cast.
            assertTrue(ctl.get().getResources().getResourceEntryName(id), view instanceof SwitchButton
                    ? ((SwitchButton) view).isChecked() : ((CompoundButton) view).isChecked());
        }
    }

    private static Intent lastAction() {
        List<Intent> actions = Small.getStartedActions();
        // Throws IndexOutOfBoundsException when no action was started.
        return actions.get(actions.size() - 1);
    }

    private String configFile(File config) throws Exception {
        // Reads the whole file with the platform default charset.
        return new String(Files.readAllBytes(config.toPath()));
    }

    /**
     * Every value is stored before open(), so this checks that the screen reads stored settings
     * when it is created.
     */
    @Test
    public void opensWithTheTitleAndEveryStoredValue() {
        LoginProtocol.Factory.get().login(1001L, "tester");
        Env.instance().setUriSetting(EnvUriSetting.Test);
        Env.instance().setSvcSetting(BaseEnv.SvcSetting.Dev, BaseEnv.SvcFlavorSetting.VIVO);
        Env.instance().setMobileLiveBitRateMax(1500);
        Env.instance().setMobileLiveVideoEncodePreset(3);
        CommonPref.instance().putBoolean("PREF_TEST_VERIFY_ERROR", true);
        CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 1);
        LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOTEST);

        open();

        // The title carries the uid of the signed-in user, 1001 here.
        assertEquals("环境设置(uid = 1001)", ((TextView) ((SimpleTitleBar) v(title_bar))
                .findViewById(SimpleTitleBar.ID_TITLE)).getText().toString());
        // Stored preset 3 shows as the veryfast radio and IM setting 1 as rb_im_dev; unseeded
        // groups such as hiido, small and yysdk show their product choice.
        assertChecked(rb_uri_setting_test, rb_svc_setting_dev, rb_svc_flavor_setting_vivo, rb_hiido_setting_product,
                rb_im_dev, rb_vivo_appid_setting_mp_test,
                input_mobile_live_video_encode_preset_radio_veryfast, cb_test_verify_error, rb_small_product,
                rb_yysdk_setting_product);
        assertEquals("1500", text(input_mobile_live_bit_rate_max));
    }

    @Test
    public void pauseStoresTheEnvironmentPostsItAndReopenShowsIt() {
        open();
        int[] checks = {rb_uri_setting_dev, rb_svc_setting_test, rb_svc_flavor_setting_vivo, rb_udb_setting_vivo,
                rb_push_setting_test, rb_turntable_setting_test, rb_hiido_setting_test, rg_web_setting,
                input_mobile_live_video_encode_preset_radio_slow, record_open_crf_mode,
                video_upload_video_retry_switcher, cb_mobile_live_product_channel};
        int[] edits = {input_mobile_live_bit_rate_min, input_mobile_live_bit_rate_max, input_camera_record_bit_rate,
                video_upload_video_retry_counts, et_hardware_decode_no_frame, input_camera_record_frame_rate};
        click(checks);
        // Edits get 300 through 305 in order, so input_camera_record_bit_rate at index 2 receives
        // 302.
        for (int i = 0; i < edits.length; i++) {
            type(edits[i], String.valueOf(300 + i));
        }
        List<EnvSettingModel> posted = new ArrayList<>();
        // The subscription is made before pausing so it catches the model the screen posts on
        // pause.
        Disposable d = RxBus.getDefault().register(EnvSettingModel.class).subscribe(posted::add);

        // Pause is the save point for these widgets; nothing is checked before it.
        ctl.pause();
        d.dispose();

        assertEquals(EnvUriSetting.Dev, Env.instance().getUriSetting());
        assertEquals(BaseEnvContants.UDB_SETTING_VIVO, Env.instance().getUdbSetting());
        // The 302 typed into the camera bit rate is stored as 302000, and after reopening it shows
        // as 302 again.
        assertEquals(302000, Env.instance().getCameraRecordBitRate());
        assertTrue(CoreManager.getMediaCore().isMobileLiveTestEnv());
        // Exactly one model is posted for the single pause.
        assertEquals(1, posted.size());
        assertEquals("Dev", posted.get(0).uriSetting);

        reopen();
        assertChecked(checks);
        for (int i = 0; i < edits.length; i++) {
            assertEquals(String.valueOf(300 + i), text(edits[i]));
        }
    }

    @Test
    public void immediateSwitchesWriteTheirPreferences() {
        open();
        // These widgets write at the click itself, with no pause needed.
        click(cb_enable_mobile_live_video_control, rb_im_test, rb_north_login, rb_rn_test, rb_encoder_sw_x265);

        assertTrue(CommonPref.instance().getBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false));
        // The read default of 2 differs from the stored 3, so a missing write would fail the
        // check.
        assertEquals(3, CommonPref.instance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2));
        assertEquals(1, SharedPreferencesUtils.getDefaultPrf().getInt("magnetLoginMode", 0));
        assertEquals("TEST", SharedPreferencesUtils.getDefaultPrf().getString("RN_ENV_SETTING", null));
        assertEquals(VideoCodecType.SOFT_CODEC_X265, Env.instance().getMobileLiveVideoEncoderType());
    }

    @Test
    public void appidChannelSmallServerAndOverlaysChangeAtOnce() {
        ShadowChoreographer.setPaused(true); // the FPS meter asks for every frame: run them one at a time
        EnvSettingActivity activity = open();
        // Appid channel and small server take effect at the click, with no pause.
        click(rb_vivo_appid_setting_mp_product, rb_small_test);
        assertEquals(LiveKitAppidManager.CHANNEL.VIVOPRODUCT, LiveKitAppidManager.INSTANCE.getCurChannel());
        assertTrue(YYStore.INSTANCE.getState().isUseSmallTestServer());

        FpsView fps = FpsView.instance(activity, activity.getPackageName());
        ReportBugView bug = ReportBugView.instance(activity, activity.getPackageName());
        // With both checked in this order only the FPS meter ends up attached; clicking them again
        // in reverse order leaves only the report-bug overlay. In both sequences one overlay is
        // shown.
        click(cb_env_setting_fps, cb_env_setting_report_bug);
        // Advances the paused main looper 20 ms so queued attach and detach work runs.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(fps.isAttachedToWindow());
        assertFalse(bug.isAttachedToWindow());
        click(cb_env_setting_report_bug, cb_env_setting_fps);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(bug.isAttachedToWindow());
        assertFalse(fps.isAttachedToWindow());

        reopen();
        assertChecked(rb_vivo_appid_setting_mp_product, rb_small_test);
        // Going back to product clears the flag that isUseTestServer reads.
        click(rb_small_product);
        assertFalse(EnvSettingActivity.isUseTestServer());
    }

    @Test
    public void actionsStartTheirScreensAndHostActions() {
        EnvSettingActivity activity = open();
        // The typed sid is read at the click and sent as a long extra, 12345L, with the host
        // action.
        type(et_channel_sid, "12345");
        click(btn_go_to_channel);
        assertEquals("MAIN_ACTIVITY_ON_NEW_INTENT", lastAction().getAction());
        assertEquals(12345L, lastAction().getLongExtra("channel_sid", -1));

        click(btn_web_test_entry);
        assertEquals("http://webtest.example/app_doc/", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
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
        click(btn_rn_entry);
        assertEquals("RN_PLUGIN", lastAction().getAction());
        assertEquals("rnplugin", lastAction().getStringExtra("pluginId"));

        CommonPref.instance().putString("subscribed_jsonarray", "[1]");
        // Both buttons are clicked; together they remove the stored subscription list and end with
        // the changed toast.
        click(btn_zhangyu4, btn_super_zhangyu4);
        assertFalse(CommonPref.instance().contains("subscribed_jsonarray"));
        assertEquals("已修改！立即生效", ShadowToast.getTextOfLatestToast());

        // With no one signed in, dropping the IM database only starts the login host action; the
        // signed-in test below gets a confirm dialog instead.
        click(btn_drop_im_db);
        assertEquals("LOGIN_ACTIVITY", lastAction().getAction());
    }

    @Test
    public void loggedInUserSeesTheDebugInfoAndCanDropTheImDatabase() throws Exception {
        LoginProtocol.Factory.get().login(1001L, "tester");
        EnvSettingActivity activity = open();
        click(debug_yy_user_info);
        // The dialog fragment appears through posted work, so the looper runs before the lookup by
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("debug_info");
        TextView message = info.getDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("uid: 1001"));
        info.dismiss();

        // Creates the database file that uid 1001 maps to, so its deletion can be checked.
        File db = activity.getDatabasePath(DropImDbAction.imDbName(1001L));
        db.getParentFile().mkdirs();
        assertTrue(db.createNewFile());
        click(btn_drop_im_db);
        // Confirming the dialog deletes the file and signs the user out.
        activity.getDialogLinkManager().getDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertFalse(db.exists());
        assertFalse(LoginProtocol.Factory.get().isLogined());
    }

    @Test
    public void bitRateIsKeptOnlyWhenMinIsNotAboveMax() {
        Env.instance().setMobileLiveBitRateMin(100);
        Env.instance().setMobileLiveBitRateMax(200);
        open();
        // A min of 900 above a max of 300 makes the pause save neither value, so 100 and 200
        // remain.
        type(input_mobile_live_bit_rate_min, "900");
        type(input_mobile_live_bit_rate_max, "300");
        ctl.pause();
        assertEquals(100, Env.instance().getMobileLiveBitRateMin());
        assertEquals(200, Env.instance().getMobileLiveBitRateMax());
    }

    @Test
    public void yySdkConfigFileIsDeletedForProductAndWrittenByEnsure() throws Exception {
        // Storage is marked mounted so the config file under the SD path can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        File config = new File(ctl.get().getSDPath(), "yysdk/config.txt");
        // Choosing test writes a default line to config.txt at once, and ensure overwrites it with
        // the typed text.
        click(rb_yysdk_setting_test);
        assertEquals("signal:203.0.113.10:90", configFile(config));
        type(et_yysdk_setting_type, "signal:127.0.0.1:90");
        click(btn_yysdk_setting_type_ensure);
        assertEquals("signal:127.0.0.1:90", configFile(config));

        // Choosing product deletes the file, yet ensure still writes the typed text afterwards.
        click(rb_yysdk_setting_product);
        assertFalse(config.exists());
        type(et_yysdk_setting_type, "signal:127.0.0.1:90");
        click(btn_yysdk_setting_type_ensure);
        assertEquals("signal:127.0.0.1:90", configFile(config));

        // Reopening while the file exists shows the test choice and the file's line in the field.
        reopen();
        assertChecked(rb_yysdk_setting_test);
        assertEquals("signal:127.0.0.1:90", text(et_yysdk_setting_type));
    }

    @Test
    public void hiidoSwitchChangesOnlyByTouchAndKeepsTheTypedHost() {
        open();
        SwitchButton hiido = v(sb_hiido_statistic_switch);
        // Setting the switch from code writes no preference; only a click stores one.
        hiido.setChecked(true);
        assertFalse(CommonPref.instance().contains("HIIDO_ENV_SETTINGS_PREF_KEY"));
        hiido.setChecked(false);

        hiido.performClick();
        // A click that turns it on stores 2 and shows the host field.
        assertEquals(2, CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1));
        assertEquals(View.VISIBLE, v(tv_hiido_statistic_host).getVisibility());
        type(tv_hiido_statistic_host, "http://127.0.0.1:2/c.gif");

        reopen();
        // Typing and then clearing after reopening leaves the saved host as it was, so an empty
        // entry is not stored.
        type(tv_hiido_statistic_host, "x");
        type(tv_hiido_statistic_host, "");
        assertEquals("http://127.0.0.1:2/c.gif",
                DiskCacheHelper.getHiidoStatisticInputTestServer(ctl.get(), "input_hiido_statistic_server"));
        // Clicking again stores 1 and hides the host field.
        v(sb_hiido_statistic_switch).performClick();
        assertEquals(1, CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 2));
        assertEquals(View.GONE, v(tv_hiido_statistic_host).getVisibility());
    }
}
