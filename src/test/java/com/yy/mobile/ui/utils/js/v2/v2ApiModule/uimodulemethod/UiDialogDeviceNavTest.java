package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity;
import com.yy.mobile.ui.sharpgirls.WebPage;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;
import com.yymobile.core.server.FeedbackServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void dialogsCallBackTheChoice() {
        new JsToast().invoke("{\"msg\":\"hi\"}", cb);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        new ShowAlertDialog().invoke("{\"title\":\"t\",\"message\":\"m\"}", param, cb);
        click(ShadowDialog.getLatestDialog(), BaseDialog.ID_OK);
        assertEquals("'{\"code\":0,\"data\":\"ok\"}'", last());
        new OpenOkCancelDialog().invoke("{\"message\":\"sure?\"}", cb);
        click(ShadowDialog.getLatestDialog(), BaseDialog.ID_CANCEL);
        assertEquals("'{\"code\":0,\"data\":\"cancel\"}'", last());
        new ShowTrueLoveAlertDialog().invoke("{}", page, cb);
        click(ShadowDialog.getLatestDialog(), BaseDialog.ID_OK);
        new LiveUi().showParentsModeDialog("{}", cb, page);
        click(ShadowDialog.getLatestDialog(), BaseDialog.ID_OK);
        new ShowApplyTreasureDialog().invoke(cb);
        click(ShadowDialog.getLatestDialog(), BaseDialog.ID_OK);
        assertEquals(6, calls.size());
        new ShowThreeButtonDialog().invoke("{\"message\":\"m\",\"buttons\":[\"a\",\"b\",\"c\"]}", param, cb);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"b\"}}'", last());
        new ShowActionSheet().invoke("{\"items\":[\"x\",\"y\"]}", param, cb);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"y\"}}'", last());
        new ShowPicker().invoke("{\"items\":[\"p\",\"q\"],\"selected\":0}", cb);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("'{\"code\":0,\"data\":{\"index\":1,\"item\":\"q\"}}'", last());
        new ShowReportView().invoke("{}", page, cb);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("'{\"code\":0,\"data\":{\"index\":2,\"item\":\"广告骚扰\"}}'", last());
        new ShowProgressWindow().invoke("{\"show\":true,\"text\":\"wait\"}", param, cb);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        new ShowProgressWindow().invoke("{\"show\":false}", param, cb);
        assertTrue(!progress.isShowing());
    }

    @Test
    public void deviceFacts() {
        android.util.DisplayMetrics dm = page.getResources().getDisplayMetrics();
        String px = "{\"code\":0,\"data\":{\"width\":" + dm.widthPixels + ",\"height\":" + dm.heightPixels + "}}";
        assertEquals(px, new GetScreenSizePX().invoke(page, null));
        assertEquals(px, new ScreenWidthHeight().invoke(page, param, null));
        assertEquals("{\"code\":0,\"data\":{\"width\":" + Math.round(dm.widthPixels / dm.density) + ",\"height\":"
                + Math.round(dm.heightPixels / dm.density) + "}}", new GetScreenSize().invoke(page, null));
        assertEquals("{\"code\":0,\"data\":\"portrait\"}", new GetOrientation().invoke(page, null));
        new Hdid().invoke(cb);
        assertTrue(last().startsWith("'{\"code\":0,\"data\":\""));
        new CopyText().invoke("{\"text\":\"abc\"}", page, cb);
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clip.getPrimaryClip().getItemAt(0).getText().toString());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(info);
        assertEquals("{\"code\":0,\"data\":true}", new CheckIsInstall().invoke("{\"packageName\":\"com.tencent.mm\"}", page, param, null));
        assertEquals("{\"code\":0,\"data\":false}", new CheckIsInstall().invoke("{\"packageName\":\"x.y\"}", page, param, null));
        new OpenSettings().invoke(page, cb);
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
        new OpenNotificationPermission().invoke("{}", cb);
        assertEquals(page.getPackageName(), next().getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void shakeCallsBackIntoThePage() {
        SensorManager sm = (SensorManager) page.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        new EnableShakeService().invoke("{\"enable\":true}", cb);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        assertTrue(calls.isEmpty());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        assertEquals("'{\"code\":0,\"data\":\"shake\"}'", last());
        new SwitchShakeService().invoke("{\"on\":false}", null);
        assertTrue(shadow.getListeners().isEmpty());
        new EnableShakeService().release();
        assertEquals("{\"code\":-1,\"data\":\"shake service not enabled\"}", new SwitchShakeService().invoke("{\"on\":true}", null));
    }

    @Test
    public void navigation() {
        new GotoApi().invoke("{\"url\":\"https://127.0.0.1/x\",\"title\":\"X\"}", page, cb);
        Intent webPage = next();
        assertEquals(JSSupportedWebViewActivity.class.getName(), webPage.getComponent().getClassName());
        assertEquals("https://127.0.0.1/x", webPage.getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new ToJSSupportedWebView().invoke("{\"url\":\"http://127.0.0.1/y\"}", page, cb);
        assertEquals("http://127.0.0.1/y", next().getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new GotoApi().invoke("{\"url\":\"yymobile://User/View?uid=1\"}", page, cb);
        Intent route = next();
        assertEquals(page.getPackageName(), route.getPackage());
        assertEquals("yymobile://User/View?uid=1", route.getDataString());
        new MiWebUri().invoke("{\"uri\":\"yymobile://Web/Main\"}", page, cb);
        assertEquals("yymobile://Web/Main", next().getDataString());
        new GotoBrowser().invoke("{\"url\":\"http://127.0.0.1/b\"}", page, cb);
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNull(browser.getPackage());
        new PreviewPhoto().invoke("{\"urls\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\"],\"index\":1}", page, cb);
        Intent photos = next();
        assertEquals("com.yy.mobile.ui.common.PhotoDisplayActivity", photos.getComponent().getClassName());
        assertEquals(2, photos.getStringArrayListExtra("photo_display_urls").size());
        assertEquals(1, photos.getIntExtra("photo_display_index", 0));
        new Share().invoke("{\"title\":\"s\",\"text\":\"look\"}", page, param, cb);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("look http://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(last().startsWith("'{\"code\":0"));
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
            for (int i = 0; i < 200 && calls.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            File file = new File(page.getCacheDir(), "download/doc.pdf");
            assertEquals("'{\"code\":0,\"data\":{\"path\":\"" + file.getAbsolutePath() + "\"}}'", last());
            assertEquals("%PDF-1.4 test", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cameraAndAlbumThroughThePictureTaker() {
        new OpenCameraOrAlbumCommon().invoke("{\"type\":3}", page, cb);
        org.robolectric.shadows.ShadowActivity.IntentForResult taker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.yy.mobile.ui.profile.takephoto.PictureTakerActivity", taker.intent.getComponent().getClassName());
        assertEquals(6103, taker.requestCode);
        assertEquals(3, taker.intent.getIntExtra("take_photo_method_key", 0));
        assertEquals("'{\"code\":0}'", last());
        new OpenCameraOrAlbum().invoke("{\"type\":2}", page, cb);
        taker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(taker.intent, Activity.RESULT_OK,
                new Intent().putExtra("take_pic_local_path_key", "/sdcard/a.jpg"));
        assertEquals("'{\"code\":0,\"data\":\"/sdcard/a.jpg\"}'", last());
        new OpenCameraOrAlbumForUrl().openCameraOrAlbumForUrl(cb, page);
        taker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(taker.intent, Activity.RESULT_OK,
                new Intent().putExtra("take_pic_local_path_key", "/sdcard/b.jpg"));
        assertEquals("'{\"code\":0,\"data\":\"file:///sdcard/b.jpg\"}'", last());
    }

    @Test
    public void pageLogsGoToTheAppLog() throws Exception {
        new OnOutputPageLog().invoke("{\"log\":\"page line 1\"}", cb);
        new WebViewLog().invoke(cb);
        new StartMonitor().invoke("{\"name\":\"mon\"}", cb);
        web.webView.getWebChromeClient().onConsoleMessage(new android.webkit.ConsoleMessage("console line", "", 1,
                android.webkit.ConsoleMessage.MessageLevel.LOG));
        String log = new String(Files.readAllBytes(MLog.getLogFile(new Date()).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("OnOutputPageLog: page line 1"));
        assertTrue(log.contains("WebViewLog: web page: http://127.0.0.1/page"));
        assertTrue(log.contains("StartMonitor: [mon] console line"));
    }

    @Test
    public void submitFeedBackUploadsThePagesTextWithTheLogs() throws Exception {
        FeedbackServer server = new FeedbackServer();
        server.start();
        try {
            MLog.info("test", "a log line to upload");
            new SubmitFeedBack().invoke("{\"feedback\":\"画面卡顿\",\"contact\":\"qq 10001\",\"uploadUrl\":\""
                    + server.getUploadUrl() + "\"}", page);
            for (int i = 0; i < 200 && server.getUploads().isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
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
        new CommitCommissionRecording().invoke("{\"taskId\":\"watch\"}", page, cb);
        assertEquals("'{\"code\":0,\"data\":{\"taskId\":\"watch\",\"progress\":3}}'", last());
        String state = "{\"code\":0,\"data\":{\"done\":[\"sign\"],\"progress\":{\"watch\":3}}}";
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
        assertEquals("'{\"code\":0,\"data\":\"zoom\"}'", last());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        String bad = "{not json";
        assertTrue(new JsToast().invoke(bad, cb).startsWith("{\"code\":-1,\"data\":\"Expected"));
        assertTrue(last().startsWith("'{\"code\":-1,"));
        assertEquals(-1, new GotoApi().invoke(bad, page, null).code);
        assertEquals("{\"code\":-1}", new OpenCameraOrAlbumCommon().invoke(bad, page, null));
    }
}
