/*
 * Runs a developer settings screen where testers switch backend environments, tune live-stream and
 * recorded-video parameters, and toggle debug aids. initView reads each current value from Env,
 * CommonPref, SharedPreferences, YYStore or an SDK config file on external storage, and checks the
 * matching control. Most radio groups share mRadioButtonOnCheckListener, which copies the choice
 * into pending fields. Those fields and the text boxes are written back to Env and CommonPref in
 * onPause through applySetting, and then a summary is posted on RxBus. Several toggles write their
 * own key from their listener as soon as they change, without waiting for onPause.
 */
package com.yy.mobile.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.RouteDoc;
import com.yy.android.small.Small;
import com.yy.mobile.RxBus;
import com.yy.mobile.YYMobileApp;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hiido.HiidoStatisticInfo;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecRenderWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.sdkwrapper.yylive.utils.LiveUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.setting.widget.SwitchButton;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Env;
import com.yymobile.core.EnvSettingModel;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.MobileServers;
import com.yymobile.core.im.request.DropImDbAction;
import com.yymobile.core.media.VideoCodecType;
import com.yymobile.core.utils.DiskCacheHelper;
import com.yymobile.core.webview.BaseEnvContants;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Registered with ARouter at /PersonalCenter/Setting. The activity is also the click listener and
 * checked-change listener for many controls, and it tells them apart by view id in onClick and
 * onCheckedChanged.
 */
@RouteDoc(desc = "开发实验室", minVer = "7.4.0")
@Route(path = "/PersonalCenter/Setting")
public class EnvSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "EnvSettingActivity";
    /**
     * Signal address written to the SDK config file when the SDK test option is picked; the file
     * content is then shown in the SDK type box.
     */
    private static final String mYYsdkTestString = "signal:203.0.113.10:90";

    /**
     * Key in default SharedPreferences that holds PRODUCT or TEST for the A/B test environment;
     * PRODUCT and TEST are also the stored values for the RN environment key.
     */
    public static final String ABTEST_ENV_SETTING = "ABTEST_ENV_SETTING";
    public static final String PRODUCT = "PRODUCT";
    public static final String TEST = "TEST";

    /**
     * uri setting
     */
    private RadioGroup mUriSettingRg;
    private RadioGroup mSvcSettingRg;
    private RadioGroup mTurnTableSettingRg;
    private CheckBox mWebSettingCb;
    private EditText mInputBitRateMin;
    private EditText mInputBitRateMax;

    private EditText mInputResolutionWidth;
    private EditText mInputResolutionHeight;
    private EditText mInputFrameRate;
    private EditText mInputBeautyFilterFrameRate;
    private EditText mRecordBitRate;
    private EditText mRecordFrameRate;
    private EditText mRecordCaptureMaxTime;
    private EditText mRecordUploadMaxTime;
    private EditText mRecordCrf;
    private CheckBox mOpenCrf;
    private CheckBox mOpenVideoRecordResolution;
    private CheckBox mOpenVideoDNS;
    private CheckBox mVideoCameraLimitedRequest;
    private CheckBox mOpenUploadRetry;
    private EditText mVideoUploadRetryTimeInterval;
    private EditText mVideoUploadRetryCounts;
    private EditText mVideoRecordResolutionWidth;
    private EditText mVideoRecordResolutionHeight;
    private EditText mVideoLongitude;
    private EditText mVideoLatitude;
    private EditText mCaptureFrameRate;
    /**
     * Encoder preset index from 0 to 7; mPresetRadioButtonOnCheckListener sets it and applySetting
     * saves it to Env.
     */
    private int mVideoEncodePresetValue = 0;

    private CheckBox cbEnableFastPlayHighQualityMode;
    private CheckBox cbTestWrongVideoView;
    private CheckBox cbTestVerifyError;
    private CheckBox cbMobileLiveProductChannel;
    private CheckBox cbHardwareDecodeCrashTest;
    private CheckBox cbForceHardwareEncode;
    private EditText etHardwareDecodeNoFrameCount;
    private SwitchButton cbDanMuSwitch;    //弹幕模拟
    private SwitchButton btnGtEnv;    // true 为测试环境,false 为线上环境
    private Button btnDropImDb;
    private RadioGroup rgImSettings;
    private RadioButton rdoDev;
    private RadioButton rdoProduct;
    private RadioButton rdoTest;
    private RadioGroup rgSmallSettings;
    private RadioGroup rgRnSettings;
    private EditText mSvcTypeEdit;
    private SimpleTitleBar mTitleBar;

    /**
     * Pending environment choices: initView fills them from Env, the radio listeners change them,
     * and only applySetting writes them back to Env.
     */
    private com.yymobile.core.EnvUriSetting mUriSetting;
    private BaseEnv.SvcSetting mSvcSetting;
    private BaseEnv.SvcFlavorSetting mSvcFlavor;
    private Env.PushSetting mPushSetting;
    private BaseEnv.TurnTableSetting mTurnTableSetting;
    private Env.WebSetting mWebSetting;
    private CheckBox leakcanaryCheck;
    private CheckBox mMobileLiveControlCb;
    private CheckBox mForbidServerEncoderType;
    private CheckBox mColorimetricCardEncoderType;
    private RadioGroup mBeautifyLevelGroup;
    private RadioButton mBeautifyLevel0;
    private RadioButton mBeautifyLevel1;
    private RadioButton mBeautifyLevel2;
    private RadioButton mBeautifyLevel3;
    private RadioGroup mEncoderTypeRg;
    private CheckBox mDescantLiveEntranceCb;
    private CheckBox mRecordRtmpStreamCb;
    private CheckBox mNearByLiveLocateFailCb;

    private Spinner spinner;
    private List<String> mDataList;

    private ArrayAdapter<String> mArrAdapter;


    private int[] devAppids;

    private SwitchButton btnHiidoEnv;    // true 为测试环境,false 为线上环境
    private EditText etHiidoHost;

    private RadioGroup mYYSdkSettingRg;
    private EditText mYYSdkSettingType;
    private Button mYYSdkSettingTypeEnsure;
    private RadioButton mYYSdkSettingTestRb;
    private RadioButton mYYSdkSettingProductRb;

    private RadioGroup mPushSettingRg;
    private RadioButton mPushSettingTestRb;
    private RadioButton mPushSettingProductRb;

    /**
     * Directory and file name under the external storage root for the SDK config, giving
     * <sd>/yysdk/config.txt.
     */
    private String mYYSdkPath = "yysdk";
    private String mYYSdkConfigPath = "config.txt";

    private String webTestUrl = "http://webtest.example/app_doc/";

    private RadioGroup mRGAppidSetting;
    private RadioButton mRBYYAppidSetting;
    private RadioButton mRBMPTestAppidSetting;
    private RadioButton mRBMPProductAppidSetting;

    /**
     * Statistics environment choice, set by the rg_hiido_setting listener to BaseEnv.HIIDO_PRODUCT
     * or BaseEnv.HIIDO_TEST and passed to Env.setHiidoEnv on pause.
     */
    private int mHiidoSetting;

    /**
     * Writes the chosen channel to LiveKitAppidManager at once. Any id other than the four MP and
     * vivo buttons, including the YY button, selects CHANNEL.YY.
     */
    private RadioGroup.OnCheckedChangeListener mRGAppidSettingListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_appid_setting_mp_test) {
            LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPTEST);
        } else if (checkedId == R.id.rb_appid_setting_mp_product) {
            LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPPRODUCT);
        } else if (checkedId == R.id.rb_vivo_appid_setting_mp_test) {
            LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOTEST);
        } else if (checkedId == R.id.rb_vivo_appid_setting_mp_product) {
            LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOPRODUCT);
        } else {
            LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.YY);
        }
    };

    /**
     * Only a non-empty value other than PRODUCT counts as the test server. A missing key defaults
     * to PRODUCT and an empty string reads as product, so both give false.
     */
    private boolean isRnTestServer() {
        SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
        String save = sp.getString("RN_ENV_SETTING", PRODUCT);
        return !StringUtils.isEmpty(save) && !save.equals(PRODUCT);
    }

    /**
     * Applies the encoder type to Env immediately rather than on pause. An id that matches no
     * branch leaves the stored type unchanged.
     */
    private RadioGroup.OnCheckedChangeListener mEncoderTypeChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_encoder_hw_h264) {
            Env.instance().setMobileLiveVideoEncoderType(VideoCodecType.HARD_CODEC_H264);
        } else if (checkedId == R.id.rb_encoder_hw_h265) {
            Env.instance().setMobileLiveVideoEncoderType(VideoCodecType.HARD_CODEC_H265);
        } else if (checkedId == R.id.rb_encoder_sw_x264) {
            Env.instance().setMobileLiveVideoEncoderType(VideoCodecType.SOFT_CODEC_X264);
        } else if (checkedId == R.id.rb_encoder_sw_x265) {
            Env.instance().setMobileLiveVideoEncoderType(VideoCodecType.SOFT_CODEC_X265);
        }
    };

    /**
     * Holds a BaseEnvContants.UDB_SETTING_* value, buffered until applySetting passes it to
     * Env.setUDBSetting.
     */
    private RadioGroup mRGUdbSetting;
    private int mUdbSetting;

    /**
     * Shared by many radio groups and tells them apart only by checked id, so the ids must differ
     * across those groups. URI, service, flavor, push, turntable and UDB choices are only buffered
     * in fields. Beautify level, video library and SDK choices are written to storage at once.
     * Every call ends in updateView.
     */
    private RadioGroup.OnCheckedChangeListener mRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_uri_setting_dev) {
                mUriSetting = EnvUriSetting.Dev;
            } else if (checkedId == R.id.rb_uri_setting_product) {
                mUriSetting = EnvUriSetting.Product;
            } else if (checkedId == R.id.rb_uri_setting_test) {
                mUriSetting = EnvUriSetting.Test;
            } else if (checkedId == R.id.rb_svc_setting_dev) {
                // A Dev service shows the spinner and hides the app id box, while Product and Test
                // do the reverse. initSpinner must already have run, because this branch touches
                // spinner.
                mSvcSetting = BaseEnv.SvcSetting.Dev;
                spinner.setVisibility(View.VISIBLE);
                mSvcTypeEdit.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_svc_setting_product) {
                mSvcSetting = BaseEnv.SvcSetting.Product;
                spinner.setVisibility(View.GONE);
                mSvcTypeEdit.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_svc_setting_test) {
                mSvcSetting = BaseEnv.SvcSetting.Test;
                spinner.setVisibility(View.GONE);
                mSvcTypeEdit.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_svc_flavor_setting_vivo) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.VIVO;
            } else if (checkedId == R.id.rb_svc_flavor_setting_yy) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.YY;
            } else if (checkedId == R.id.rb_svc_setting_custom) {
            } else if (checkedId == R.id.rb_turntable_setting_test) {
                mTurnTableSetting = BaseEnv.TurnTableSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_product) {
                mTurnTableSetting = BaseEnv.TurnTableSetting.Product;
            } else if (checkedId == R.id.rb_yysdk_setting_product) {
                // Product deletes the config file and reloads it, which checks the product button
                // and clears the type box.
                delYYSDKEnt();
                initYYSDKEnt();
            } else if (checkedId == R.id.rb_yysdk_setting_test) {
                if (TextUtils.isEmpty(mYYsdkTestString)) {
                    toast("请手动输入sdk连接的IP,如无必要请勿设置");
                }
                // saveYYSDKEnt writes only when no config file exists, so an existing file keeps
                // its content, and initYYSDKEnt then shows whatever the file holds. Checking an
                // already checked button fires no new event, so the reload does not loop back
                // here.
                saveYYSDKEnt(mYYsdkTestString);
                initYYSDKEnt();
            } else if (checkedId == R.id.rb_push_setting_product) {
                mPushSetting = Env.PushSetting.Product;
            } else if (checkedId == R.id.rb_push_setting_test) {
                mPushSetting = Env.PushSetting.Test;
            } else if (checkedId == R.id.beatify_level_1) {
                setBeautifyLevel(0);
            } else if (checkedId == R.id.beatify_level_2) {
                setBeautifyLevel(1);
            } else if (checkedId == R.id.beatify_level_3) {
                setBeautifyLevel(2);
            } else if (checkedId == R.id.beatify_level_4) {
                setBeautifyLevel(3);
            } else if (checkedId == R.id.user_new_video) {
                setUserNewVideoLib(1);
            } else if (checkedId == R.id.user_old_video) {
                setUserNewVideoLib(0);
            } else if (checkedId == R.id.rb_udb_setting_meipai) {
                mUdbSetting = BaseEnvContants.UDB_SETTING_MEIPAI;
            } else if (checkedId == R.id.rb_udb_setting_vivo) {
                mUdbSetting = BaseEnvContants.UDB_SETTING_VIVO;
            }
            // Refreshes the app id box after a change in any group that uses this listener,
            // replacing whatever was typed there.
            updateView();
        }
    };

    /**
     * Maps the preset buttons to indexes from default = 0 to slow = 7. The value stays in
     * mVideoEncodePresetValue until applySetting saves it.
     */
    private RadioGroup.OnCheckedChangeListener mPresetRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_default) {
                mVideoEncodePresetValue = 0;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_ultrafast) {
                mVideoEncodePresetValue = 1;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_superfast) {
                mVideoEncodePresetValue = 2;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_veryfast) {
                mVideoEncodePresetValue = 3;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_faster) {
                mVideoEncodePresetValue = 4;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_fast) {
                mVideoEncodePresetValue = 5;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_medium) {
                mVideoEncodePresetValue = 6;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_slow) {
                mVideoEncodePresetValue = 7;
            }
        }
    };

    /**
     * Saves the FPS flag, then rebuilds the overlay. The overlay is removed first and added again
     * only when the box is checked, placed with 50, 100 and 50 dp converted to pixels.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchOnChangeListenerFps = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_FPS", isChecked);
            FpsView.instance(getApplicationContext(), getApplicationContext().getPackageName()).removeFormStage();
            if (isChecked) {
                FpsView.instance(getApplicationContext(), getApplicationContext().getPackageName()).addToStage(0,
                        (int) ResolutionUtils.convertDpToPixel(50, EnvSettingActivity.this), (int) ResolutionUtils.convertDpToPixel(100, EnvSettingActivity.this), (int) ResolutionUtils.convertDpToPixel(50, EnvSettingActivity.this));
            }
        }
    };

    /**
     * Same pattern as the FPS overlay but for the report-bug view, which it builds with the
     * application context YYMobileApp.gContext.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchOnChangeListenerReportBug = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", isChecked);
            ReportBugView.instance(YYMobileApp.gContext, YYMobileApp.gContext.getPackageName()).removeFormStage();
            if (isChecked) {
                ReportBugView.instance(YYMobileApp.gContext, YYMobileApp.gContext.getPackageName()).addToStage(0,
                        (int) ResolutionUtils.convertDpToPixel(50, EnvSettingActivity.this), (int) ResolutionUtils.convertDpToPixel(100, EnvSettingActivity.this), (int) ResolutionUtils.convertDpToPixel(50, EnvSettingActivity.this));
            }
        }
    };

    /**
     * Stores the channel view flag exactly as checked; initView reads it back with a default of
     * false.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchOnChangeListenerChannelInfo = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", true);
            } else {
                CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
            }
        }
    };

    /**
     * Builds the controls, then the RN section, then forces the debuggable flag on. initView runs
     * before that line, so its isDebuggable checks see the flag as it stood before this screen
     * opened. The toast shows the flag after the change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        initView();
        initReactSetting();
        BasicConfig.getInstance().setDebuggable(true);
        Toast.makeText(this, "isDebuggable = " + BasicConfig.getInstance().isDebuggable(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires every control and loads its current value. For most radio groups the listener is
     * attached before the first setChecked, so that call also copies the stored value into the
     * pending field. spinner and mSvcTypeEdit are looked up before those calls because the shared
     * listener uses them. The encode preset group is the exception and gets its listener after its
     * initial check.
     */
    private void initView() {
        initRGAppidSetting();
        initLoginModeSetting();

        findViewById(R.id.btn_go_to_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative parsed id falls back to the fixed channel 22490906, so entering -1
                // opens that channel. The subchannel is always 0.
                String sidStr = ((EditText) findViewById(R.id.et_channel_sid)).getText().toString();
                long sid = StringUtils.safeParseLong(sidStr);
                if (sid < 0) {
                    sid = 22490906L;
                }
                Long ssid = 0L;
                Intent startLiveIntent = new Intent("MAIN_ACTIVITY_ON_NEW_INTENT")
                        .putExtra("channel_sid", sid)
                        .putExtra("channel_ssid", ssid)
                        .putExtra("notify_channel_from_foreground", "notify_channel_from_foreground")
                        .putExtra("KEY", "Fuck");
                Small.startAction(startLiveIntent, EnvSettingActivity.this);
            }
        });
        findViewById(R.id.debug_yy_user_info).setOnClickListener(this);
        initSpinner();

        findViewById(R.id.yyui_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRGUdbSetting = findViewById(R.id.rg_udb_setting);
        mRGUdbSetting.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mUdbSettingMeiPai = findViewById(R.id.rb_udb_setting_meipai);
        RadioButton mUdbSettingVivo = findViewById(R.id.rb_udb_setting_vivo);
        RadioGroup mHiidoSettingRg = findViewById(R.id.rg_hiido_setting);
        // This listener is set before the initial check below, so mHiidoSetting is filled from
        // Env.isHiidoTest when the screen opens.
        mHiidoSettingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hiido_setting_product) {
                    mHiidoSetting = BaseEnv.HIIDO_PRODUCT;
                } else if (checkedId == R.id.rb_hiido_setting_test) {
                    mHiidoSetting = BaseEnv.HIIDO_TEST;
                }
            }
        });
        RadioButton mHiidoSettingProductRb = findViewById(R.id.rb_hiido_setting_product);
        RadioButton mHiidoSettingTestRb = findViewById(R.id.rb_hiido_setting_test);
        if (Env.instance().isHiidoTest()) {
            mHiidoSettingTestRb.setChecked(true);
        } else {
            mHiidoSettingProductRb.setChecked(true);
        }
        mUriSettingRg = findViewById(R.id.rg_uri_setting);
        mUriSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mUriSettingDevRb = findViewById(R.id.rb_uri_setting_dev);
        RadioButton mUriSettingProductRb = findViewById(R.id.rb_uri_setting_product);
        RadioButton mUriSettingTestRb = findViewById(R.id.rb_uri_setting_test);

        mSvcSettingRg = findViewById(R.id.rg_svc_setting);
        mSvcSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mSvcSettingDevRb = findViewById(R.id.rb_svc_setting_dev);
        RadioButton mSvcSettingProductRb = findViewById(R.id.rb_svc_setting_product);
        RadioButton mSvcSettingTestRb = findViewById(R.id.rb_svc_setting_test);

        RadioGroup mSvcFlavorSettingRg = findViewById(R.id.rg_svc_flavor_setting);
        mSvcFlavorSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mSvcFlavorYYRb = findViewById(R.id.rb_svc_flavor_setting_yy);
        RadioButton mSvcFlavorVivoRb = findViewById(R.id.rb_svc_flavor_setting_vivo);

        this.findViewById(R.id.cleanCookieBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sync manager is created before the shared CookieManager clears all cookies,
                // and then sync flushes the removal.
                CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieSyncMngr.sync();
            }
        });

        mYYSdkSettingRg = findViewById(R.id.rg_yysdk_setting);
        mYYSdkSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        mYYSdkSettingProductRb = findViewById(R.id.rb_yysdk_setting_product);
        mYYSdkSettingTestRb = findViewById(R.id.rb_yysdk_setting_test);
        mYYSdkSettingType = findViewById(R.id.et_yysdk_setting_type);
        mYYSdkSettingTypeEnsure = findViewById(R.id.btn_yysdk_setting_type_ensure);

        mPushSettingRg = findViewById(R.id.rg_push_setting);
        mPushSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        mPushSettingProductRb = findViewById(R.id.rb_push_setting_product);
        mPushSettingTestRb = findViewById(R.id.rb_push_setting_test);

        mTurnTableSettingRg = findViewById(R.id.rg_turntable_setting);
        mTurnTableSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mTurnTableTestRb = findViewById(R.id.rb_turntable_setting_test);
        RadioButton mTurnTableProductRb = findViewById(R.id.rb_turntable_setting_product);

        // Removes the three stored keys about the subscription dialog; the toast reports the
        // change as immediate.
        findViewById(R.id.btn_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.instance().remove("subscribed_jsonarray");
                CommonPref.instance().remove("last_time_to_show_dialog");
                CommonPref.instance().remove("total_show_subscribed_dialog");
                toast("已修改！立即生效");
            }
        });

        // Removes the stored tip and popup flags without showing any toast.
        findViewById(R.id.btn_super_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.instance().remove("LIVEROOM_FOLLOW_TIP_HAS_SHOWN");
                CommonPref.instance().remove("MOBILE_LIVE_SHOW_SHARE_TIP");
                CommonPref.instance().remove("POP_ENABLE_PUSH");
                CommonPref.instance().remove("POP_START_LIVE");
                CommonPref.instance().remove("POP_IM");
                CommonPref.instance().remove("POP_FOLLOW_INFO");
            }
        });

        // Checked means Env.WebSetting.Debug and unchecked means Normal. The value is only
        // buffered in mWebSetting until pause.
        mWebSettingCb = findViewById(R.id.rg_web_setting);
        mWebSettingCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mWebSetting = Env.WebSetting.Debug;
                } else {
                    mWebSetting = Env.WebSetting.Normal;
                }
            }
        });
        findViewById(R.id.btn_web_test_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toJSSupportedWebView(EnvSettingActivity.this, webTestUrl, "WEB实验室");
            }
        });

        mSvcTypeEdit = findViewById(R.id.et_svc_type);

        // Each block below reads Env, keeps the value in its pending field and checks the matching
        // button, which also runs mRadioButtonOnCheckListener.
        mUriSetting = Env.instance().getUriSetting();
        if (mUriSetting == EnvUriSetting.Dev) {
            mUriSettingDevRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Product) {
            mUriSettingProductRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Test) {
            mUriSettingTestRb.setChecked(true);
        }

        mSvcSetting = Env.instance().getSvcSetting();
        if (mSvcSetting == BaseEnv.SvcSetting.Dev) {
            mSvcSettingDevRb.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Product) {
            mSvcSettingProductRb.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Test) {
            mSvcSettingTestRb.setChecked(true);
        }
        // Any flavor other than YY checks the vivo button.
        mSvcFlavor = Env.instance().getSvcFlavor();
        if (mSvcFlavor == BaseEnv.SvcFlavorSetting.YY) {
            mSvcFlavorYYRb.setChecked(true);
        } else {
            mSvcFlavorVivoRb.setChecked(true);
        }

        mUdbSetting = Env.instance().getUdbSetting();
        if (mUdbSetting == BaseEnvContants.UDB_SETTING_MEIPAI) {
            mUdbSettingMeiPai.setChecked(true);
        } else if (mUdbSetting == BaseEnvContants.UDB_SETTING_VIVO) {
            mUdbSettingVivo.setChecked(true);
        }

        // Sets the SDK radio and type box from the config file; this runs after mYYSdkSettingType
        // and both SDK buttons have been looked up.
        initYYSDKEnt();

        mYYSdkSettingTypeEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Otherwise the old file is deleted first, because
                // saveYYSDKEnt writes only when no file exists, and then the new text is read back
                // into the controls and the keyboard is hidden.
                if (mYYSdkSettingType.getText() != null && !TextUtils.isEmpty(mYYSdkSettingType.getText().toString())) {
                    delYYSDKEnt();
                    saveYYSDKEnt(mYYSdkSettingType.getText().toString());
                    initYYSDKEnt();
                    hideIME();
                }
            }
        });

        mPushSetting = Env.instance().getPushSetting();
        if (mPushSetting == Env.PushSetting.Product) {
            mPushSettingProductRb.setChecked(true);
        } else if (mPushSetting == Env.PushSetting.Test) {
            mPushSettingTestRb.setChecked(true);
        }

        mTurnTableSetting = Env.instance().getTurnTableSetting();
        if (mTurnTableSetting == BaseEnv.TurnTableSetting.Test) {
            mTurnTableTestRb.setChecked(true);
        } else if (mTurnTableSetting == BaseEnv.TurnTableSetting.Product) {
            mTurnTableProductRb.setChecked(true);
        }

        rgSmallSettings = findViewById(R.id.rg_small_setting);
        RadioButton smallTestRb = findViewById(R.id.rb_small_test);
        RadioButton smallProductRb = findViewById(R.id.rb_small_product);
        // The small server choice lives in YYStore state rather than in Env, and each change
        // dispatches to the store at once through setUseTestServer.
        if (isUseTestServer()) {
            smallTestRb.setChecked(true);
        } else {
            smallProductRb.setChecked(true);
        }
        rgSmallSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_small_product) {
                    setUseTestServer(false);
                } else if (checkedId == R.id.rb_small_test) {
                    setUseTestServer(true);
                }
            }
        });

        rgRnSettings = findViewById(R.id.rg_rn_setting);
        RadioButton rnTestRb = findViewById(R.id.rb_rn_test);
        RadioButton rnProductRb = findViewById(R.id.rb_rn_product);
        if (isRnTestServer()) {
            rnTestRb.setChecked(true);
        } else {
            rnProductRb.setChecked(true);
        }
        // The RN environment is written synchronously with commit(), while the A/B test and login
        // mode choices use apply().
        rgRnSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_rn_product) {
                    SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
                    sp.edit().putString("RN_ENV_SETTING", PRODUCT).commit();
                } else if (checkedId == R.id.rb_rn_test) {
                    SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
                    sp.edit().putString("RN_ENV_SETTING", TEST).commit();
                }
            }
        });
        initABTestSettings();

        // OpenGL rendering is reported as off when hardware H264 decoding is enabled and its
        // renderer is available, or when GLES 2.0 is unsupported. Any Throwable is only logged,
        // and the label keeps its layout text.
        try {
            boolean notOpenGL =
                    (LiveUtils.isHw264DecodeEnabled() && H264DecRenderWrapper.isAvailable()) ||
                            !LiveUtils.isGLES20Supported();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "get OpenGL setting: HwCodecConfig.isHw264DecodeEnabled():" +
                        LiveUtils.isHw264DecodeEnabled() + ", H264DecRender.IsAvailable():" +
                        H264DecRenderWrapper.isAvailable() + ", GLVersionUtils.isGLES20Supported():" + LiveUtils.isGLES20Supported());
            }

            TextView tvOpenGLState = findViewById(R.id.tv_opengl_state);
            tvOpenGLState.setText("直播视频OpenGL渲染是否开启：" + (notOpenGL ? "否" : "是"));
        } catch (Throwable throwable) {
            MLog.error(TAG, "get opengl state error! " + throwable);
        }


        // mWebSetting is assigned before the checkbox is set, so the field is correct even when
        // setChecked leaves the state as it was and fires no listener.
        mWebSetting = Env.instance().getWebSetting();
        if (mWebSetting == Env.WebSetting.Debug) {
            mWebSettingCb.setChecked(true);
        } else if (mWebSetting == Env.WebSetting.Normal) {
            mWebSettingCb.setChecked(false);
        }

        // Runs once after all groups are loaded, so the app id box is filled even when no initial
        // check fired the shared listener.
        updateView();
        // The web URL arrow and the onepiece arrow get a click handler only when the app is
        // debuggable.
        if (BasicConfig.getInstance().isDebuggable()) {
            findViewById(R.id.iv_arrow).setOnClickListener(this);
            findViewById(R.id.iv_onepiece_arrow).setOnClickListener(this);
        }
        findViewById(R.id.iv_push_channel_arrow).setOnClickListener(this);

        /** video upload */
        mOpenUploadRetry = findViewById(R.id.video_upload_video_retry_switcher);
        // The video upload and record values below are only displayed here; applySetting reads
        // them back from these boxes on pause.
        boolean openUploadRetry = Env.instance().getUploadVideoRetry();
        mOpenUploadRetry.setChecked(openUploadRetry);

        mVideoUploadRetryTimeInterval = findViewById(R.id.video_upload_video_retry_time_interval);
        int timeInterval = Env.instance().getVideoUploadRetryInterval();
        mVideoUploadRetryTimeInterval.setText(String.valueOf(timeInterval));

        mVideoUploadRetryCounts = findViewById(R.id.video_upload_video_retry_counts);
        int retryCounts = Env.instance().getVideoUploadRetryCounts();
        mVideoUploadRetryCounts.setText(String.valueOf(retryCounts));

        /** video camera limit request */
        mVideoCameraLimitedRequest = findViewById(R.id.video_camera_limited_request);
        boolean openLimited = Env.instance().getVideoCameraLimitedRequest();
        mVideoCameraLimitedRequest.setChecked(openLimited);

        /** upload video DNS switcher */
        mOpenVideoDNS = findViewById(R.id.video_upload_video_dns);
        boolean openVideoDNS = Env.instance().getUploadVideoDNS();
        mOpenVideoDNS.setChecked(openVideoDNS);

        /** record custom resolution */
        mOpenVideoRecordResolution = findViewById(R.id.record_open_custom_resolution);
        boolean recordOpenCustomResolution = Env.instance().getCameraRecordResolution();
        mOpenVideoRecordResolution.setChecked(recordOpenCustomResolution);

        mVideoRecordResolutionWidth = findViewById(R.id.input_camera_record_resolution_width);
        int resolutionWidth = Env.instance().getCameraRecordResolutionWidth();
        mVideoRecordResolutionWidth.setText(String.valueOf(resolutionWidth));

        mVideoRecordResolutionHeight = findViewById(R.id.input_camera_record_resolution_height);
        int resolutionHeight = Env.instance().getCameraRecordResolutionHeight();
        mVideoRecordResolutionHeight.setText(String.valueOf(resolutionHeight));

        /** longitude latitude */
        mVideoLongitude = findViewById(R.id.video_upload_video_longitude);
        double longitude = Env.instance().getCameraVideoLongitude();
        mVideoLongitude.setText(String.valueOf(longitude));

        mVideoLatitude = findViewById(R.id.video_upload_video_latitude);
        double latitude = Env.instance().getCameraVideoLatitude();
        mVideoLatitude.setText(String.valueOf(latitude));

        mRecordCrf = findViewById(R.id.input_camera_record_crf);
        int recordCrf = Env.instance().getCameraCrf();
        mRecordCrf.setText(String.valueOf(recordCrf));

        mOpenCrf = findViewById(R.id.record_open_crf_mode);
        boolean recordCrfcb = Env.instance().getCameraCrfCB();
        mOpenCrf.setChecked(recordCrfcb);

        mRecordBitRate = findViewById(R.id.input_camera_record_bit_rate);
        int recordBitRate = Env.instance().getCameraRecordBitRate();
        // Bit rate is shown in thousands: a stored 800000 shows as 800, and applySetting
        // multiplies it by 1000 again. Integer division drops the remainder, so 800500 also shows
        // as 800 and is saved back as 800000.
        mRecordBitRate.setText(String.valueOf(recordBitRate / 1000));

        mRecordFrameRate = findViewById(R.id.input_camera_record_frame_rate);
        int recordFrameRate = Env.instance().getCameraRecordFrameRate();
        mRecordFrameRate.setText(String.valueOf(recordFrameRate));

        mCaptureFrameRate = findViewById(R.id.input_camera_capture_frame_rate);
        int captureFrameRate = Env.instance().getCameraCaptureFrameRate();
        mCaptureFrameRate.setText(String.valueOf(captureFrameRate));

        mRecordCaptureMaxTime = findViewById(R.id.input_camera_capture_max_time);
        int captureMaxTime = Env.instance().getCameraCaptureMaxTime();
        mRecordCaptureMaxTime.setText(String.valueOf(captureMaxTime));

        mRecordUploadMaxTime = findViewById(R.id.input_camera_upload_max_time);
        int uploadMaxTime = Env.instance().getCameraUploadMaxTime();
        mRecordUploadMaxTime.setText(String.valueOf(uploadMaxTime));

        mInputBitRateMin = findViewById(R.id.input_mobile_live_bit_rate_min);
        int bitRateMin = Env.instance().getMobileLiveBitRateMin();
        mInputBitRateMin.setText(String.valueOf(bitRateMin));

        mInputBitRateMax = findViewById(R.id.input_mobile_live_bit_rate_max);
        int bitRateMax = Env.instance().getMobileLiveBitRateMax();
        mInputBitRateMax.setText(String.valueOf(bitRateMax));

        mInputResolutionWidth = findViewById(R.id.input_mobile_live_revolution_width);
        int width = Env.instance().getMobileLiveRevolutionWidth();
        mInputResolutionWidth.setText(String.valueOf(width));

        mInputResolutionHeight = findViewById(R.id.input_mobile_live_revolution_height);
        int height = Env.instance().getMobileLiveRevolutionHeight();
        mInputResolutionHeight.setText(String.valueOf(height));

        mInputFrameRate = findViewById(R.id.input_mobile_live_frame_rate);
        int frameRate = Env.instance().getMobileLiveFrameRate();
        mInputFrameRate.setText(String.valueOf(frameRate));

        mInputBeautyFilterFrameRate = findViewById(R.id.input_live_beauty_filter_fps_tips);
        int filterNoticeFps = Env.instance().getMobileLiveBeautyFilterTipsFrameRate();
        mInputBeautyFilterFrameRate.setText(String.valueOf(filterNoticeFps));

        RadioGroup videoEncodePreset = findViewById(R.id.input_mobile_live_video_encode_preset_radio_group);
        // An index outside 0 to 7 checks no button, but it is still kept in
        // mVideoEncodePresetValue and saved back unchanged on pause. The listener is attached only
        // after the initial check, so loading does not run it.
        final int value = Env.instance().getMobileLiveVideoEncodePreset();
        switch (value) {
            case 0:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_default)).setChecked(true);
                break;
            case 1:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_ultrafast)).setChecked(true);
                break;
            case 2:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_superfast)).setChecked(true);
                break;
            case 3:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_veryfast)).setChecked(true);
                break;
            case 4:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_faster)).setChecked(true);
                break;
            case 5:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_fast)).setChecked(true);
                break;
            case 6:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_medium)).setChecked(true);
                break;
            case 7:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_slow)).setChecked(true);
                break;
        }
        mVideoEncodePresetValue = value;
        videoEncodePreset.setOnCheckedChangeListener(mPresetRadioButtonOnCheckListener);

        cbEnableFastPlayHighQualityMode = findViewById(R.id.cb_enable_fast_play_high_quality_mode);
        cbEnableFastPlayHighQualityMode.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", false));

        cbTestWrongVideoView = findViewById(R.id.cb_test_wrong_video_view);
        cbTestWrongVideoView.setChecked(CommonPref.instance().getBoolean("PREF_TEST_WRONG_VIDEO_VIEW", false));

        cbTestVerifyError = findViewById(R.id.cb_test_verify_error);
        cbTestVerifyError.setChecked(CommonPref.instance().getBoolean("PREF_TEST_VERIFY_ERROR", false));

        cbMobileLiveProductChannel = findViewById(R.id.cb_mobile_live_product_channel);
        cbMobileLiveProductChannel.setChecked(CommonPref.instance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false));

        cbHardwareDecodeCrashTest = findViewById(R.id.cb_hardware_decode_crash);
        cbHardwareDecodeCrashTest.setChecked(CommonPref.instance().getBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", false));

        cbForceHardwareEncode = findViewById(R.id.cb_force_hardware_encode);
        boolean forceHwEncode = CommonPref.instance().getBoolean("PREF_FORCE_HARDWARE_ENCODE", false);
        cbForceHardwareEncode.setChecked(forceHwEncode);


        // The danmu switch saves its key as soon as it changes, and applySetting writes it again
        // on pause.
        cbDanMuSwitch = findViewById(R.id.sb_danmu_switch);
        boolean isDanmuOpen = CommonPref.instance().getBoolean("PREF_SETTING_DANMU_SIMULATION", false);
        cbDanMuSwitch.setChecked(isDanmuOpen);
        cbDanMuSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isChangeByTouch) {
                CommonPref.instance().putBoolean("PREF_SETTING_DANMU_SIMULATION", cbDanMuSwitch.isChecked());
            }
        });

        MediaVideoProtocol.Factory.get();

        etHardwareDecodeNoFrameCount = findViewById(R.id.et_hardware_decode_no_frame);
        // Shows the stored no-frame count, which defaults to 0; applySetting parses the box and
        // saves it back.
        etHardwareDecodeNoFrameCount.setText(String.valueOf(CommonPref.instance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0)));
        CheckBox cbFPS = findViewById(R.id.cb_env_setting_fps);
        boolean check = CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false);
        cbFPS.setChecked(check);
        cbFPS.setOnCheckedChangeListener(mSwitchOnChangeListenerFps);


        CheckBox cbReportBug = findViewById(R.id.cb_env_setting_report_bug);
        // The report-bug overlay defaults to on when its key was never written.
        boolean ckReportBug = CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", true);
        cbReportBug.setChecked(ckReportBug);
        cbReportBug.setOnCheckedChangeListener(mSwitchOnChangeListenerReportBug);

        CheckBox cbChannel = findViewById(R.id.cb_env_setting_channel);
        boolean checkChannel = CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
        cbChannel.setChecked(checkChannel);

        cbChannel.setOnCheckedChangeListener(mSwitchOnChangeListenerChannelInfo);

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitlte("环境设置(uid = " + LoginUtil.getUid() + ")");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, this);

        findViewById(R.id.btn_entlie_module).setOnClickListener(this);

        leakcanaryCheck = findViewById(R.id.leakcanary_choose_check);
        initLeakcanaryCheck();
        // This box and the colorimetric, descant and RTMP boxes below register the activity
        // itself, whose onCheckedChanged saves each key as soon as it changes.
        mMobileLiveControlCb = findViewById(R.id.cb_enable_mobile_live_video_control);
        mMobileLiveControlCb.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false));
        mMobileLiveControlCb.setOnCheckedChangeListener(this);

        mColorimetricCardEncoderType = findViewById(R.id.cb_colorimetric_card_encoder_type);
        mColorimetricCardEncoderType.setChecked(CommonPref.instance().getBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", false));
        mColorimetricCardEncoderType.setOnCheckedChangeListener(this);

        mDescantLiveEntranceCb = findViewById(R.id.cb_descant_entrance_force_on);
        mDescantLiveEntranceCb.setChecked(CommonPref.instance().getBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", false));
        mDescantLiveEntranceCb.setOnCheckedChangeListener(this);

        mRecordRtmpStreamCb = findViewById(R.id.cb_record_rtmp_stream);
        mRecordRtmpStreamCb.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", false));
        mRecordRtmpStreamCb.setOnCheckedChangeListener(this);

        mNearByLiveLocateFailCb = findViewById(R.id.cb_near_by_live_locate_fail);
        mNearByLiveLocateFailCb.setOnCheckedChangeListener(this);

        initEncoderType();

        TextView tvLibs = findViewById(R.id.tv_show_libs);
        if (tvLibs != null) {
            tvLibs.setText(getLibsInfo());
        }

        mUriSettingRg = findViewById(R.id.rg_uri_setting);

        // Each level button is checked only when the stored value equals its level, so a value
        // outside 0 to 3 leaves all four unchecked.
        int beautifyLevel = CommonPref.instance().getInt("BEAUTIFY_LEVEL_KEY");

        mBeautifyLevel0 = findViewById(R.id.beatify_level_1);
        mBeautifyLevel1 = findViewById(R.id.beatify_level_2);
        mBeautifyLevel2 = findViewById(R.id.beatify_level_3);
        mBeautifyLevel3 = findViewById(R.id.beatify_level_4);

        mBeautifyLevel0.setChecked(beautifyLevel == 0);
        mBeautifyLevel1.setChecked(beautifyLevel == 1);
        mBeautifyLevel2.setChecked(beautifyLevel == 2);
        mBeautifyLevel3.setChecked(beautifyLevel == 3);
        mBeautifyLevelGroup = findViewById(R.id.beatify_level_setting);
        // The listener is attached after the initial checks, so loading the screen does not
        // rewrite the stored level.
        mBeautifyLevelGroup.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        // A stored 1 checks the new-library button and a stored 0 the old one. The listener is
        // attached afterwards, so loading writes nothing.
        int userNewVideoLib = CommonPref.instance().getInt("USE_NEW_VIDEO_LIB");
        RadioButton userNewLib = findViewById(R.id.user_new_video);
        userNewLib.setChecked(userNewVideoLib == 1);
        RadioButton userOldLib = findViewById(R.id.user_old_video);
        userOldLib.setChecked(userNewVideoLib == 0);
        RadioGroup group = findViewById(R.id.user_new_video_lib_setting);
        group.setOnCheckedChangeListener(mRadioButtonOnCheckListener);


        findViewById(R.id.btn_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_native_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_anr_test).setOnClickListener(this);

        initStatisticHiidoServerInfo();

        findViewById(R.id.btn_native_javascript_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed JS API test page in the JS-capable web view; 17 and the three
                // flags are passed to NavigationUtils as they stand.
                NavigationUtils.toJSSupportedWebView(
                        EnvSettingActivity.this,
                        "http://203.0.113.3:8099/onlinekf/page/mobile_api_v4.html",
                        17,
                        false, false, true);
            }
        });
        findViewById(R.id.btn_native_javascript_voice_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toJSSupportedWebView(EnvSettingActivity.this,
                        "http://203.0.113.3:8099/onlinekf/page/mobile_api_v5.html",
                        17,
                        false, false, true);
            }
        });

        findViewById(R.id.btn_clear_taste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("清除成功");
            }
        });

        CheckBox cbKeepSrcSmallVideoAfterExported = findViewById(R.id.cb_keep_source_small_video_after_exported);
        // This box writes to Env as soon as it changes rather than in applySetting.
        boolean keep = Env.instance().getKeepSourceExportedSmallVideoFile();
        cbKeepSrcSmallVideoAfterExported.setChecked(keep);
        cbKeepSrcSmallVideoAfterExported.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Env.instance().setKeepSourceExportedSmallVideoFile(isChecked);
            }
        });

        CheckBox cbShowLoadingWhenEnterChannel = findViewById(R.id.cb_show_loading_when_enter_channel);
        // The box is loaded and wired only when the app is debuggable; otherwise its changes are
        // not saved.
        if (BasicConfig.getInstance().isDebuggable()) {
            boolean showLoading = CommonPref.instance().getBoolean("showLoadingWhenEnterChannel", true);
            cbShowLoadingWhenEnterChannel.setChecked(showLoading);
            cbShowLoadingWhenEnterChannel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonPref.instance().putBoolean("showLoadingWhenEnterChannel", isChecked);
                }
            });
        }

        TextView tvBuildModel = findViewById(R.id.tv_show_build_model);
        tvBuildModel.setText(String.format("Build.MODEL：%s", Build.MODEL));

        CheckBox testCore = findViewById(R.id.cb_open_bug);
        // TestCoreNewInstance defaults to true when it was never stored.
        boolean testOpen = CommonPref.instance().getBoolean("TestCoreNewInstance", true);
        testCore.setChecked(testOpen);
        testCore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.instance().putBoolean("TestCoreNewInstance", isChecked);
            }
        });

        initGtSdkTest();
    }

    /**
     * Checks the button for the current LiveKitAppidManager channel before attaching the listener,
     * so opening the screen does not set the channel again. An unrecognized channel shows the YY
     * button.
     */
    private void initRGAppidSetting() {
        mRGAppidSetting = findViewById(R.id.rg_appid_setting);
        LiveKitAppidManager.CHANNEL channel = LiveKitAppidManager.INSTANCE.getCurChannel();
        if (channel == LiveKitAppidManager.CHANNEL.MPTEST) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_test);
        } else if (channel == LiveKitAppidManager.CHANNEL.MPPRODUCT) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_product);
        } else if (channel == LiveKitAppidManager.CHANNEL.VIVOTEST) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_test);
        } else if (channel == LiveKitAppidManager.CHANNEL.VIVOPRODUCT) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_product);
        } else {
            mRGAppidSetting.check(R.id.rb_appid_setting_yy);
        }
        mRGAppidSetting.setOnCheckedChangeListener(mRGAppidSettingListener);
    }

    /**
     * Login mode is stored in default SharedPreferences as 0 for none, 1 for north and 2 for
     * south. Any other stored value shows none, and any checked button other than north or south
     * saves 0.
     */
    private void initLoginModeSetting() {
        RadioGroup rg = findViewById(R.id.rg_login_mode_setting);
        int loginMode = SharedPreferencesUtils.getDefaultPrf().getInt("magnetLoginMode", 0);
        switch (loginMode) {
            case 1:
                rg.check(R.id.rb_north_login);
                break;
            case 2:
                rg.check(R.id.rb_south_login);
                break;
            default:
                rg.check(R.id.rb_none_login);
                break;
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int mode = 0;
                if (checkedId == R.id.rb_north_login) {
                    mode = 1;
                } else if (checkedId == R.id.rb_south_login) {
                    mode = 2;
                }
                SharedPreferencesUtils.getDefaultPrf().edit().putInt("magnetLoginMode", mode).apply();
            }
        });
    }

    /**
     * Loads the A/B test radio from ABTEST_ENV_SETTING and saves changes with apply(). It also
     * wires a button that writes a single test flag to CommonPref.
     */
    private void initABTestSettings() {
        RadioGroup rgABTestSettings = findViewById(R.id.rg_abtest_setting);
        RadioButton abTestTestRb = findViewById(R.id.rb_abtest_test);
        RadioButton abTestProductRb = findViewById(R.id.rb_abtest_product);
        if (isABTestTestServer()) {
            abTestTestRb.setChecked(true);
        } else {
            abTestProductRb.setChecked(true);
        }

        rgABTestSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_abtest_test) {
                    SharedPreferencesUtils.getDefaultPrf().edit().putString(ABTEST_ENV_SETTING, TEST).apply();
                } else if (checkedId == R.id.rb_abtest_product) {
                    SharedPreferencesUtils.getDefaultPrf().edit().putString(ABTEST_ENV_SETTING, PRODUCT).apply();
                }
            }
        });

        findViewById(R.id.btn_tesssst_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.instance().putBoolean("teeeeeeest", true);
            }
        });
    }

    /**
     * Dispatches an action to YYStore instead of writing a preference, and isUseTestServer reads
     * the flag back from the store state. Both methods are static, so callers need no activity
     * instance.
     */
    public static void setUseTestServer(boolean useTestServer) {
        YYStore.INSTANCE.dispatch(new YYState_UseSmallTestServerAction(useTestServer));
    }

    public static boolean isUseTestServer() {
        return YYStore.INSTANCE.getState().isUseSmallTestServer();
    }

    private void setBeautifyLevel(int level) {
        CommonPref.instance().putInt("BEAUTIFY_LEVEL_KEY", level);
    }

    /**
     * Reads <sd>/yysdk/config.txt as text in the platform charset. Unmounted storage, a missing
     * file or empty content checks the product button and clears the box under a hint. Otherwise
     * the test button is checked and the content is shown. Callers run it after each write or
     * delete so the controls follow the file.
     */
    private String initYYSDKEnt() {
        String config = "";
        String sdPath = getSDPath();
        if (!TextUtils.isEmpty(sdPath)) {
            boolean fileExist = FileUtil.isFileExist(sdPath + "/" + mYYSdkPath + "/" + mYYSdkConfigPath);
            if (fileExist) {
                File file = new File(sdPath + "/" + mYYSdkPath, mYYSdkConfigPath);
                byte[] data = FileUtil.readBytes(file);
                if (data != null && data.length > 0) {
                    config = new String(data);
                }
            }
        }
        if (TextUtils.isEmpty(config)) {
            mYYSdkSettingProductRb.setChecked(true);
            mYYSdkSettingType.setHint("signal:ip:port");
            mYYSdkSettingType.setText("");
        } else {
            mYYSdkSettingTestRb.setChecked(true);
            mYYSdkSettingType.setText(config);
        }
        return "";
    }

    /**
     * Does nothing for empty data, for unmounted storage or when a config file already exists;
     * callers that need new content delete the file first.
     */
    private void saveYYSDKEnt(String data) {
        if (!TextUtils.isEmpty(data)) {
            String sdPath = getSDPath();
            boolean fileExist = FileUtil.isFileExist(sdPath + "/" + mYYSdkPath + "/" + mYYSdkConfigPath);
            if (!TextUtils.isEmpty(sdPath)) {
                if (!fileExist) {
                    FileUtil.writeBytes(sdPath + "/" + mYYSdkPath, mYYSdkConfigPath, data.getBytes());
                }
            }
        }
    }

    /**
     * Deletes the config file only when storage is mounted and the file exists; otherwise it does
     * nothing.
     */
    private void delYYSDKEnt() {
        String sdPath = getSDPath();
        if (!TextUtils.isEmpty(sdPath)) {
            boolean fileExist = FileUtil.isFileExist(sdPath + "/" + mYYSdkPath + "/" + mYYSdkConfigPath);
            if (fileExist) {
                FileUtil.deleteFile(sdPath + "/" + mYYSdkPath, mYYSdkConfigPath);
            }
        }
    }

    /**
     * Returns the external storage root path, or null when the storage state is anything other
     * than MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return null;
        }
    }

    /**
     * Besides the encoder settings, this also sets up the IM environment radio group and the IM
     * database drop button.
     */
    private void initEncoderType() {
        mForbidServerEncoderType = findViewById(R.id.cb_forbid_server_encoder_type);
        mForbidServerEncoderType.setChecked(CommonPref.instance().getBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", false));
        mForbidServerEncoderType.setOnCheckedChangeListener(this);

        mEncoderTypeRg = findViewById(R.id.rg_encoder_type);
        mEncoderTypeRg.setOnCheckedChangeListener(mEncoderTypeChangeListener);
        mEncoderTypeRg.setEnabled(false);

        rgImSettings = findViewById(R.id.rg_im_setting);
        rdoDev = findViewById(R.id.rb_im_dev);
        rdoProduct = findViewById(R.id.rb_im_product);
        rdoTest = findViewById(R.id.rb_im_test);
        // IM environment codes are 1 for dev, 2 for product (the default) and 3 for test. Any
        // stored value other than 1 or 2 shows the test button.
        if (CommonPref.instance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2) == 2) {
            rdoProduct.setChecked(true);
        } else if (CommonPref.instance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2) == 1) {
            rdoDev.setChecked(true);
        } else {
            rdoTest.setChecked(true);
        }

        btnDropImDb = findViewById(R.id.btn_drop_im_db);
        btnDropImDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, a confirmation leads to DropImDbAction, clearing the stored
                // credential for the uid and closing the screen, whose onPause still saves the
                // settings. When logged out, the login screen opens instead.
                if (LoginUtil.isLogined()) {
                    getDialogLinkManager().showDialog(new OkCancelDialog("确定删除当前用户的IM数据库吗？",
                            true, new OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[btnDropImDb] dropImDb onClick");
                            }
                            YYStore.INSTANCE.dispatch(new DropImDbAction());
                            LoginProtocol.Factory.get().clearCredit(LoginUtil.getUid());
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
                } else {
                    NavigationUtils.toLogin(EnvSettingActivity.this, true, false);
                }
            }
        });

        // Writes the IM code as soon as it changes, not on pause.
        rgImSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_im_dev) {
                    CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 1);
                } else if (checkedId == R.id.rb_im_product) {
                    CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 2);
                } else if (checkedId == R.id.rb_im_test) {
                    CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 3);
                }
            }
        });
    }

    /**
     * Only looks up the spinner. It must run before any service radio is checked, because the Dev
     * branch of the shared listener changes the spinner's visibility.
     */
    private void initSpinner() {
        spinner = findViewById(R.id.spinner);
    }

    /**
     * Saves on every pause, not only when the screen closes. applySetting updates Env first, so
     * the RxBus event is posted after Env already holds the same values.
     */
    @Override
    protected void onPause() {
        super.onPause();
        applySetting();
        notifyEnvSettingChange();
    }

    /**
     * Shows the app id of MobileServers.sMobileSrv and replaces any text typed into the box.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        mSvcTypeEdit.setText(MobileServers.sMobileSrv.getAppId() + "");
    }

    /**
     * Copies the buffered choices and every text box into Env and CommonPref. Min and max bit rate
     * are saved only together and only when min <= max: 300 and 800 saves both, while 900 and 800
     * saves neither and keeps the old pair. The media core is put into test mode for every service
     * setting except Product.
     */
    private void applySetting() {
        Env.instance().setHiidoEnv(mHiidoSetting);
        Env.instance().setUriSetting(mUriSetting);
        Env.instance().setSvcSetting(mSvcSetting, mSvcFlavor);
        Env.instance().setUDBSetting(mUdbSetting);
        Env.instance().setPushSetting(mPushSetting);
        Env.instance().setTurnTableSetting(mTurnTableSetting);
        Env.instance().setWebSetting(mWebSetting);
        try {
            int minBitRate = StringUtils.safeParseInt(mInputBitRateMin.getText().toString());
            int maxBitRate = StringUtils.safeParseInt(mInputBitRateMax.getText().toString());
            if (minBitRate <= maxBitRate) {
                Env.instance().setMobileLiveBitRateMin(minBitRate);
                Env.instance().setMobileLiveBitRateMax(maxBitRate);
            }
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
        //设置告诉MediaCore用于连接测试开发服务器
        if (CoreManager.getMediaCore() != null)
            CoreManager.getMediaCore().setMobileLiveTestEnv(mSvcSetting != BaseEnv.SvcSetting.Product);

        Env.instance().setMobileLiveRevolutionWidth(StringUtils.safeParseInt(mInputResolutionWidth.getText().toString()));
        Env.instance().setMobileLiveRevolutionHeight(StringUtils.safeParseInt(mInputResolutionHeight.getText().toString()));
        Env.instance().setMobileLiveFrameRate(StringUtils.safeParseInt(mInputFrameRate.getText().toString()));
        Env.instance().setMobileLiveVideoEncodePreset(mVideoEncodePresetValue);
        Env.instance().setMobileLiveBeautyFilterTipsFrameRate(StringUtils.safeParseInt(mInputBeautyFilterFrameRate.getText().toString()));
        Env.instance().setCameraUploadMaxTime(StringUtils.safeParseInt(mRecordUploadMaxTime.getText().toString()));
        Env.instance().setCameraCaptureMaxTime(StringUtils.safeParseInt(mRecordCaptureMaxTime.getText().toString()));
        // The box holds thousands, so an entry of 800 is stored as 800000.
        Env.instance().setCameraRecordBitRate(StringUtils.safeParseInt(mRecordBitRate.getText().toString()) * 1000);
        Env.instance().setCameraRecordFrameRate(StringUtils.safeParseInt(mRecordFrameRate.getText().toString()));
        Env.instance().setCameraCrf(StringUtils.safeParseInt(mRecordCrf.getText().toString()));
        Env.instance().setCameraCrfCB(mOpenCrf.isChecked());
        Env.instance().setCameraCaptureFrameRate(StringUtils.safeParseInt(mCaptureFrameRate.getText().toString()));
        Env.instance().setCameraRecordResolution(mOpenVideoRecordResolution.isChecked());
        Env.instance().setCameraRecordResolutionWidth(StringUtils.safeParseInt(mVideoRecordResolutionWidth.getText().toString()));
        Env.instance().setCameraRecordResolutionHeight(StringUtils.safeParseInt(mVideoRecordResolutionHeight.getText().toString()));
        Env.instance().setCameraVideoLongitude(StringUtils.safeParseDouble(mVideoLongitude.getText().toString()));
        Env.instance().setCameraVideoLatitude(StringUtils.safeParseDouble(mVideoLatitude.getText().toString()));
        Env.instance().setVideoCameraLimitedRequest(mVideoCameraLimitedRequest.isChecked());
        Env.instance().setUploadVideoDNS(mOpenVideoDNS.isChecked());
        Env.instance().setUploadVideoRetry(mOpenUploadRetry.isChecked());
        Env.instance().setVideoUploadRetryInterval(StringUtils.safeParseInt(mVideoUploadRetryTimeInterval.getText().toString()));
        Env.instance().setVideoUploadRetryCounts(StringUtils.safeParseInt(mVideoUploadRetryCounts.getText().toString()));

        CommonPref.instance().putBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", cbEnableFastPlayHighQualityMode.isChecked());
        CommonPref.instance().putBoolean("PREF_TEST_WRONG_VIDEO_VIEW", cbTestWrongVideoView.isChecked());
        CommonPref.instance().putBoolean("PREF_TEST_VERIFY_ERROR", cbTestVerifyError.isChecked());
        CommonPref.instance().putBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", cbMobileLiveProductChannel.isChecked());
        CommonPref.instance().putBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", cbHardwareDecodeCrashTest.isChecked());
        CommonPref.instance().putInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", StringUtils.safeParseInt(etHardwareDecodeNoFrameCount.getText().toString()));
        CommonPref.instance().putBoolean("PREF_FORCE_HARDWARE_ENCODE", cbForceHardwareEncode.isChecked());
        CommonPref.instance().putBoolean("PREF_SETTING_DANMU_SIMULATION", cbDanMuSwitch.isChecked());
    }

    /**
     * Turns the pending enums into strings for the RxBus event, and a value that matches no branch
     * leaves that field unset. Push, UDB, flavor and Hiido choices are not carried in the event.
     */
    private void notifyEnvSettingChange() {
        EnvSettingModel envSettingModel = new EnvSettingModel();
        if (mUriSetting == EnvUriSetting.Dev)
            envSettingModel.uriSetting = "Dev";
        else if (mUriSetting == EnvUriSetting.Product)
            envSettingModel.uriSetting = "Product";
        else if (mUriSetting == EnvUriSetting.Test)
            envSettingModel.uriSetting = "Test";

        if (mSvcSetting == BaseEnv.SvcSetting.Dev)
            envSettingModel.svcSetting = "Dev";
        else if (mSvcSetting == BaseEnv.SvcSetting.Product)
            envSettingModel.svcSetting = "Product";
        else if (mSvcSetting == BaseEnv.SvcSetting.Test)
            envSettingModel.svcSetting = "Test";

        if (mTurnTableSetting == BaseEnv.TurnTableSetting.Dev)
            envSettingModel.trunTableSetting = "Dev";
        else if (mTurnTableSetting == BaseEnv.TurnTableSetting.Product)
            envSettingModel.trunTableSetting = "Product";
        else if (mTurnTableSetting == BaseEnv.TurnTableSetting.Test)
            envSettingModel.trunTableSetting = "Test";

        if (mWebSetting == Env.WebSetting.Debug)
            envSettingModel.webSetting = "Debug";
        else if (mWebSetting == Env.WebSetting.Normal)
            envSettingModel.webSetting = "Normal";

        RxBus.getDefault().post(envSettingModel);
    }

    /**
     * The log shows true only for key 1 and false for any other key.
     */
    private void setUserNewVideoLib(int key) {
        CommonPref.instance().putInt("USE_NEW_VIDEO_LIB", key);
        MLog.info(TAG, "set userNewVideo lib = %b", key == 1);
    }

    /**
     * Saves each check box that registered this activity to CommonPref as soon as it changes.
     * Force hardware encode has no action here and is saved in applySetting instead.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.cb_force_hardware_encode) {
        } else if (id == R.id.cb_enable_mobile_live_video_control) {
            if (isChecked) {
                CommonPref.instance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", true);
            } else {
                CommonPref.instance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false);
            }
        } else if (id == R.id.cb_forbid_server_encoder_type) {
            CommonPref.instance().putBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", isChecked);
        } else if (id == R.id.cb_descant_entrance_force_on) {
            CommonPref.instance().putBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", isChecked);
        } else if (id == R.id.cb_colorimetric_card_encoder_type) {
            CommonPref.instance().putBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", isChecked);
        } else if (id == R.id.cb_record_rtmp_stream) {
            CommonPref.instance().putBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", isChecked);
        }
    }

    /**
     * Null views are ignored; each id runs one debug action.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_arrow) {
            String url = ((TextView) findViewById(R.id.tv_title)).getText().toString();
            if (url != null && url.length() > 0 && !(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            if (URLUtil.isValidUrl(url)) {
                NavigationUtils.toJSSupportedWebView(this, url);
            } else {
                toast("invalid url!");
            }
        } else if (id == R.id.iv_push_channel_arrow) {
            Toast.makeText(this, "输入错误", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btn_crash_test) {
            // Throws on the main thread to test Java crash reporting, as its message says.
            throw new NullPointerException("环境设置里“点我Java崩溃”测试");
        } else if (id == R.id.btn_native_crash_test) {

        } else if (id == R.id.btn_anr_test) {
            // Blocks the main thread for 10 000 ms to provoke an ANR.
            SystemClock.sleep(10 * 1000);
        } else if (id == R.id.debug_yy_user_info) {
            new DebugUserInfoDialogFragment().show(getSupportFragmentManager(), "debug_info");
        }
    }

    /**
     * The listener is attached before the saved state is restored, so setChecked also writes the
     * flag when the state changes. The stored value, default false, is then written once more and
     * logged.
     */
    private void initLeakcanaryCheck() {
        leakcanaryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CommonPref.instance().putBoolean("leakcanaryCheck", true);
                } else {
                    CommonPref.instance().putBoolean("leakcanaryCheck", false);

                }
            }
        });

        boolean isLeakcanaryChecked = CommonPref.instance().getBoolean("leakcanaryCheck", false);
        if (isLeakcanaryChecked) {
            leakcanaryCheck.setChecked(true);
            CommonPref.instance().putBoolean("leakcanaryCheck", true);
            MLog.info(TAG, "dev initLeakcanaryCheck() == true");
        } else {
            leakcanaryCheck.setChecked(false);
            CommonPref.instance().putBoolean("leakcanaryCheck", false);
            MLog.info(TAG, "dev initLeakcanaryCheck() == false");
        }

    }

    /**
     * Same restore pattern as the leak check, applied to the is_open_gt_test key.
     */
    private void initGtSdkTest() {
        btnGtEnv = findViewById(R.id.sb_gt_test_switch);
        btnGtEnv.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isChangeByTouch) {
                if (isChecked) {
                    CommonPref.instance().putBoolean("is_open_gt_test", true);
                } else {
                    CommonPref.instance().putBoolean("is_open_gt_test", false);
                }
            }
        });

        boolean isOpenGtTest = CommonPref.instance().getBoolean("is_open_gt_test", false);
        if (isOpenGtTest) {
            btnGtEnv.setChecked(true);
            CommonPref.instance().putBoolean("is_open_gt_test", true);
            MLog.info(TAG, "dev GT initGtSdkTest() == true");
        } else {
            btnGtEnv.setChecked(false);
            CommonPref.instance().putBoolean("is_open_gt_test", false);
            MLog.info(TAG, "dev GT initGtSdkTest() == false");
        }
    }

    /**
     * The stats environment is kept in CommonPref as 1 for product (the default) or 2 for test,
     * shown as the switch off or on. The host box is visible only in test mode.
     */
    private void initStatisticHiidoServerInfo() {
        // testEnv is read once here and reused by the text watcher below as the value to restore.
        final String testEnv = DiskCacheHelper.getHiidoStatisticInputTestServer(EnvSettingActivity.this.getContext(), DiskCacheHelper.KEY_HIIDO_STATISTIC_INPUT_TEST_SERVER);
        btnHiidoEnv = findViewById(R.id.sb_hiido_statistic_switch);
        if (CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1) == 1) {//1:线上环境，2:测试环境
            btnHiidoEnv.setChecked(false);
        } else {
            btnHiidoEnv.setChecked(true);
        }

        btnHiidoEnv.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isChangeByTouch) {
                // Only touch changes are saved, so the setChecked calls made in code write
                // nothing.
                if (!isChangeByTouch) {
                    return;
                }
                CommonPref.instance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY", (isChecked ? 2 : 1));
                etHiidoHost.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        etHiidoHost = findViewById(R.id.tv_hiido_statistic_host);
        // The hint shows the cached custom host, or the built-in test server when nothing is
        // cached.
        etHiidoHost.setHint(TextUtils.isEmpty(testEnv) ? HiidoStatisticInfo.STATISTIC_HIIDO_TEST_SERVER : testEnv);
        etHiidoHost.setVisibility(btnHiidoEnv.isChecked() ? View.VISIBLE : View.GONE);
        etHiidoHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the host that was cached when the screen opened, or
                // clears the cache if there was none. Any other text is cached as typed, one
                // keystroke at a time.
                if (s.length() == 0) {
                    if (TextUtils.isEmpty(testEnv)) {
                        DiskCacheHelper.clearHiidoStatisticInputTestServerCache(EnvSettingActivity.this.getContext());
                    } else {
                        DiskCacheHelper.setHiidoStatisticInputTestServer(EnvSettingActivity.this.getContext(), DiskCacheHelper.KEY_HIIDO_STATISTIC_INPUT_TEST_SERVER, testEnv);
                    }
                } else {
                    DiskCacheHelper.setHiidoStatisticInputTestServer(EnvSettingActivity.this.getContext(), DiskCacheHelper.KEY_HIIDO_STATISTIC_INPUT_TEST_SERVER, s.toString());
                }
            }
        });
    }

    /**
     * Returns only the heading line followed by a newline.
     */
    private String getLibsInfo() {
        Pattern p = Pattern.compile("(.+):(.+):(.+)");

        StringBuilder sb = new StringBuilder();
        sb.append("第三方库信息：").append("\n");
        return sb.toString();
    }

    /**
     * Reads debug_http_host from the <package>_preferences file, which is the name Android uses
     * for default shared preferences, and prefills the server box. On entry the host is written
     * only when it changed, then the RN_PLUGIN action is started through Small with the plugin id
     * and module name.
     */
    private void initReactSetting() {
        String fileName = getPackageName() + "_preferences";
        SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(this, fileName, Context.MODE_PRIVATE);
        String serverPort = sp.getString("debug_http_host", "");
        EditText etPluginId = findViewById(R.id.et_rn_id);
        EditText etModule = findViewById(R.id.et_rn_module);
        EditText etServer = findViewById(R.id.et_rn_server);
        if (!TextUtils.isEmpty(serverPort)) {
            etServer.setText(serverPort);
        }
        Button entry = findViewById(R.id.btn_rn_entry);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = etPluginId.getText().toString();
                String module = etModule.getText().toString();
                String server = etServer.getText().toString();
                if (!server.equals(sp.getString("debug_http_host", ""))) {
                    sp.edit().putString("debug_http_host", server).apply();
                }
                Intent intent = new Intent();
                intent.setAction("RN_PLUGIN");
                intent.putExtra("pluginId", id);
                intent.putExtra("module", module);
                Small.startAction(intent, EnvSettingActivity.this);
            }
        });
    }

    /**
     * Same rule as isRnTestServer, applied to ABTEST_ENV_SETTING: only a non-empty value other
     * than PRODUCT means test.
     */
    private boolean isABTestTestServer() {
        SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
        String save = sp.getString(ABTEST_ENV_SETTING, PRODUCT);
        return !StringUtils.isEmpty(save) && !save.equals(PRODUCT);
    }
}
