package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.hardware.*;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.*;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.ui.sharpgirls.*;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.*;
import java.io.File;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Dialogs, device facts, navigation, logs and the task centre, called with an open web page screen's UiJsParam. */
@RunWith(RobolectricTestRunner.class)
public class UiDialogDeviceNavTest {

    private WebPage web;
    private JSSupportedWebViewActivity page;
    private UiJsParam param;
    private final List<String> calls = new ArrayList<>();
    private final IApiModule.IJSCallback cb = calls::add;

    @Before
    public void open() {
        web = new WebPage("http://127.0.0.1/page", "T");
        page = web.activity;
        param = (UiJsParam) web.js.getJsParam();
    }

    private String last() {
        return calls.get(calls.size() - 1);
    }

    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void clickItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private void answerTaker(String path) {
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("take_pic_local_path_key", path));
    }

    /** Runs main-thread work until the condition holds (10 s at most). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void dialogsCallBackTheChoice() {
        new JsToast().invoke("{\"msg\":\"hi\"}", cb);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        new ShowAlertDialog().invoke("{\"title\":\"t\",\"message\":\"m\"}", param, cb);
        click(BaseDialog.ID_OK);
        assertEquals("'{\"code\":0,\"data\":\"ok\"}'", last());
        new OpenOkCancelDialog().invoke("{\"message\":\"sure?\"}", cb);
        click(BaseDialog.ID_CANCEL);
        assertEquals("'{\"code\":0,\"data\":\"cancel\"}'", last());
        new ShowTrueLoveAlertDialog().invoke("{}", page, cb);
        click(BaseDialog.ID_OK);
        new LiveUi().showParentsModeDialog("{}", cb, page);
        click(BaseDialog.ID_OK);
        new ShowApplyTreasureDialog().invoke(cb);
        click(BaseDialog.ID_OK);
        assertEquals(6, calls.size());
        new ShowThreeButtonDialog().invoke("{\"message\":\"m\",\"buttons\":[\"a\",\"b\",\"c\"]}", param, cb);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"b\"}}'", last());
        new ShowActionSheet().invoke("{\"items\":[\"x\",\"y\"]}", param, cb);
        clickItem(1);
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"y\"}}'", last());
        new ShowPicker().invoke("{\"items\":[\"p\",\"q\"],\"selected\":0}", cb);
        clickItem(1);
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"q\"}}'", last());
        new ShowReportView().invoke("{}", page, cb);
        clickItem(2);
        assertEquals("'{\"code\":0,\"data\":{\"index\":2,\"item\":\"广告骚扰\"}}'", last());
        new ShowProgressWindow().invoke("{\"show\":true,\"text\":\"wait\"}", param, cb);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        new ShowProgressWindow().invoke("{\"show\":false}", param, cb);
        assertFalse(progress.isShowing());
    }

    @Test
    public void deviceFacts() {
        android.util.DisplayMetrics dm = page.getResources().getDisplayMetrics();
        String px = "{\"code\":0,\"data\":{\"width\":" + dm.widthPixels + ",\"height\":" + dm.heightPixels + "}}";
        assertEquals(px, new GetScreenSizePX().invoke(page, null));
        assertEquals(px, new ScreenWidthHeight().invoke(page, param, null));
        assertTrue(new GetScreenSize().invoke(page, null).contains("\"width\":" + Math.round(dm.widthPixels / dm.density)));
        assertEquals("{\"code\":0,\"data\":\"portrait\"}", new GetOrientation().invoke(page, null));
        new Hdid().invoke(cb);
        new CopyText().invoke("{\"text\":\"abc\"}", page, cb);
        assertEquals("abc", page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(info);
        assertEquals("{\"code\":0,\"data\":true}", new CheckIsInstall().invoke("{\"packageName\":\"com.tencent.mm\"}", page, param, null));
        new OpenSettings().invoke(page, cb);
        assertEquals("package:" + page.getPackageName(), next().getDataString());
        new OpenNotificationPermission().invoke("{}", cb);
        assertEquals(page.getPackageName(), next().getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void shakeCallsBackIntoThePage() {
        ShadowSensorManager shadow = shadowOf(page.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        new EnableShakeService().invoke("{\"enable\":true}", cb);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        assertTrue(calls.isEmpty());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        assertEquals("'{\"code\":0,\"data\":\"shake\"}'", last());
        new SwitchShakeService().invoke("{\"on\":false}", null);
        assertTrue(shadow.getListeners().isEmpty());
    }

    @Test
    public void navigation() {
        new GotoApi().invoke("{\"url\":\"https://127.0.0.1/x\",\"title\":\"X\"}", page, cb);
        assertEquals("https://127.0.0.1/x", next().getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new ToJSSupportedWebView().invoke("{\"url\":\"http://127.0.0.1/y\"}", page, cb);
        assertEquals("http://127.0.0.1/y", next().getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new GotoApi().invoke("{\"url\":\"yymobile://User/View?uid=1\"}", page, cb);
        assertEquals(page.getPackageName(), next().getPackage());
        new MiWebUri().invoke("{\"uri\":\"yymobile://Web/Main\"}", page, cb);
        assertEquals("yymobile://Web/Main", next().getDataString());
        new GotoBrowser().invoke("{\"url\":\"http://127.0.0.1/b\"}", page, cb);
        assertNull(next().getPackage());
        new PreviewPhoto().invoke("{\"urls\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\"],\"index\":1}", page, cb);
        Intent photos = next();
        assertEquals("com.yy.mobile.ui.common.PhotoDisplayActivity", photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("photo_display_index", 0));
        new Share().invoke("{\"title\":\"s\",\"text\":\"look\"}", page, param, cb);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("look http://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downLoadAndOpenServesTheFileToItsViewer() throws Exception {
        byte[] body = "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/doc.pdf", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/doc.pdf";
            assertEquals(0, new DownLoadAndOpen().invoke("{\"url\":\"" + url + "\"}", page, param, cb).code);
            await(() -> !calls.isEmpty());
            File file = new File(page.getCacheDir(), "download/doc.pdf");
            assertEquals("'{\"code\":0,\"data\":{\"path\":\"" + file.getAbsolutePath() + "\"}}'", last());
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            assertEquals("application/pdf", next().getType());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cameraAndAlbumThroughThePictureTaker() {
        new OpenCameraOrAlbumCommon().invoke("{\"type\":3}", page, cb);
        ShadowActivity.IntentForResult taker = shadowOf(page).getNextStartedActivityForResult();
        // PhotoUtils.takePhoto(page, 6103, 3, 2) starts the picture taker (issue 4, job 6)
        assertEquals("com.yy.mobile.ui.profile.takephoto.PictureTakerActivity", taker.intent.getComponent().getClassName());
        assertEquals(6103, taker.requestCode);
        assertEquals(3, taker.intent.getIntExtra("take_photo_method_key", 0));
        assertEquals(2, taker.intent.getIntExtra("act_style_key", 0));
        new OpenCameraOrAlbum().invoke("{\"type\":2}", page, cb);
        answerTaker("/sdcard/a.jpg");
        assertEquals("'{\"code\":0,\"data\":\"/sdcard/a.jpg\"}'", last());
        new OpenCameraOrAlbumForUrl().openCameraOrAlbumForUrl(cb, page);
        answerTaker("/sdcard/b.jpg");
        assertEquals("'{\"code\":0,\"data\":\"file:///sdcard/b.jpg\"}'", last());
    }

    @Test
    public void pageLogsGoToTheAppLog() throws Exception {
        new OnOutputPageLog().invoke("{\"log\":\"page line 1\"}", cb);
        new WebViewLog().invoke(cb);
        new StartMonitor().invoke("{\"name\":\"mon\"}", cb);
        web.webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage("console line", "", 1,
                ConsoleMessage.MessageLevel.LOG));
        String log = new String(Files.readAllBytes(MLog.getLogFile(new Date()).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("page line 1") && log.contains("web page: http://127.0.0.1/page"));
        assertTrue(log.contains("[mon] console line"));
    }

    @Test
    public void submitFeedBackUploadsThePagesTextWithTheLogs() throws Exception {
        FeedbackServer server = new FeedbackServer();
        server.start();
        try {
            MLog.info("test", "a log line to upload");
            new SubmitFeedBack().invoke("{\"feedback\":\"画面卡顿\",\"contact\":\"qq 10001\",\"uploadUrl\":\""
                    + server.getUploadUrl() + "\"}", page);
            await(() -> !server.getUploads().isEmpty());
            String nyy = server.getUploads().get(0).nyy;
            assertTrue(nyy, nyy.contains("画面卡顿") && nyy.contains("qq 10001"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void taskCentreStateOnTheServer() {
        AppServer.get().reset();
        assertEquals(0, new CommitDailyCommission().invoke(page, "{\"taskId\":\"sign\"}", cb).code);
        assertEquals(-1, new CommitDailyCommission().invoke(page, "{\"taskId\":\"sign\"}", cb).code);
        new CommitCommissionRecording().invoke("{\"taskId\":\"watch\",\"progress\":2}", page, cb);
        String state = "{\"code\":0,\"data\":{\"done\":[\"sign\"],\"progress\":{\"watch\":2}}}";
        assertEquals(state, new QueryDailyCommission().invoke("{}", page, null));
        assertEquals(state, new OnRefreshTaskSystem().invoke("{}", null));
    }

    @Test
    public void playAnimationOverThePage() {
        ViewGroup content = page.findViewById(android.R.id.content);
        int views = content.getChildCount();
        new PlayAnimation().invoke("{\"name\":\"zoom\",\"text\":\"+1\"}", param, cb);
        assertEquals(views + 1, content.getChildCount());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        String bad = "{not json";
        new JsToast().invoke(bad, cb);
        assertTrue(last().startsWith("'{\"code\":-1,"));
        assertEquals(-1, new GotoApi().invoke(bad, page, null).code);
    }
}
