/*
 * Exercises the ui module's dialog, device, navigation, download, picture, log, feedback,
 * task-centre and animation methods against an open web screen, driving each through WebPage.call.
 * Answers are read from the return value or from the last callback script. User actions are
 * simulated on Robolectric shadows: dialogs are clicked, sensor events sent and activity results
 * fed back. The main looper is idled so that work posted to it runs. Two tests serve over the
 * loopback address and poll until the asynchronous result arrives.
 */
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

/** Dialogs, device facts, navigation, logs and the task centre, called by an open web page screen's script through ui$$Binder. */
@RunWith(RobolectricTestRunner.class)
public class UiDialogDeviceNavTest {

    private WebPage web;
    private JSSupportedWebViewActivity page;

    @Before
    public void open() {
        web = new WebPage("http://127.0.0.1/page", "T");
        page = web.activity;
    }

    private String call(String method, String params) {
        return web.call("ui", method, params);
    }

    private String last() {
        return web.lastScript();
    }

    /**
     * Each call consumes one started activity, so the navigation asserts must follow the order of
     * the calls that started them.
     */
    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Clicks the item at the index in the newest alert dialog; used for action sheets and pickers
     * alike.
     */
    private static void clickItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * Answers the pending picture-taker request with OK and one path in the
     * take_pic_local_path_key extra.
     */
    private void answerTaker(String path) {
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("take_pic_local_path_key", path));
    }

    /** Runs main-thread work until the condition holds (10 s at most). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. On timeout it returns quietly and leaves the
        // failure to the caller's assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void dialogsCallBackTheChoice() {
        call("toast", "{\"msg\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // Each dialog reports its choice as a callback: OK gives data ok, cancel gives data
        // cancel.
        call("showAlertDialog", "{\"title\":\"t\",\"message\":\"m\"}");
        click(BaseDialog.ID_OK);
        assertEquals("cb('{\"code\":0,\"data\":\"ok\"}');", last());
        call("openOkCancelDialog", "{\"message\":\"sure?\"}");
        click(BaseDialog.ID_CANCEL);
        assertEquals("cb('{\"code\":0,\"data\":\"cancel\"}');", last());
        call("showThreeButtonDialog", "{\"message\":\"m\",\"buttons\":[\"a\",\"b\",\"c\"]}");
        // The neutral button is the middle of three, so the answer is index 1 with item b. The
        // looper is idled first so any work posted by the click has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cb('{\"code\":0,\"data\":{\"index\":1,\"item\":\"b\"}}');", last());
        // List dialogs answer with both the chosen index and its item text.
        call("showActionSheet", "{\"items\":[\"x\",\"y\"]}");
        clickItem(1);
        assertEquals("cb('{\"code\":0,\"data\":{\"index\":1,\"item\":\"y\"}}');", last());
        call("showPicker", "{\"items\":[\"p\",\"q\"],\"selected\":0}");
        clickItem(1);
        assertEquals("cb('{\"code\":0,\"data\":{\"index\":1,\"item\":\"q\"}}');", last());
        // show false hides the same dialog that show true opened.
        call("showProgressWindow", "{\"show\":true,\"text\":\"wait\"}");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        call("showProgressWindow", "{\"show\":false}");
        assertFalse(progress.isShowing());
    }

    @Test
    public void deviceFacts() {
        // The pixel sizes are the display metrics unchanged. getScreenSize divides by density, so
        // 1080 px at density 3 gives a width of 360.
        android.util.DisplayMetrics dm = page.getResources().getDisplayMetrics();
        String px = "{\"code\":0,\"data\":{\"width\":" + dm.widthPixels + ",\"height\":" + dm.heightPixels + "}}";
        assertEquals(px, call("getScreenSizePX", "{}"));
        assertEquals(px, call("screenWidthHeight", "{}"));
        assertTrue(call("getScreenSize", "{}").contains("\"width\":" + Math.round(dm.widthPixels / dm.density)));
        assertEquals("{\"code\":0,\"data\":\"portrait\"}", call("getOrientation", "{}"));
        assertTrue(call("hdid", "{}").matches("\\{\"code\":0,\"data\":\"[0-9a-f]+\"\\}"));
        call("copyText", "{\"text\":\"abc\"}");
        assertEquals("abc", page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // checkIsInstall sees only packages known to the package manager, so one is installed on
        // the shadow first.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(info);
        assertEquals("{\"code\":0,\"data\":true}", call("checkIsInstall", "{\"packageName\":\"com.tencent.mm\"}"));
        // openSettings targets the app by a package: URI, while the notification settings take the
        // package name in EXTRA_APP_PACKAGE.
        call("openSettings", "{}");
        assertEquals("package:" + page.getPackageName(), next().getDataString());
        call("openNotificationPermission", "{}");
        assertEquals(page.getPackageName(), next().getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void shakeCallsBackIntoThePage() {
        // An accelerometer is registered with the shadow sensor manager so that enableShakeService
        // has a sensor to listen to.
        ShadowSensorManager shadow = shadowOf(page.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        assertEquals("{\"code\":0,\"data\":true}", call("enableShakeService", "{\"enable\":true}"));
        // Gravity alone (9.8 on z) produces no callback. 40 on x counts as a shake and calls back
        // data shake.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        assertNull(last());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        assertEquals("cb('{\"code\":0,\"data\":\"shake\"}');", last());
        // Switching the service off leaves no sensor listener registered.
        call("switchShakeService", "{\"on\":false}");
        assertTrue(shadow.getListeners().isEmpty());
    }

    @Test
    public void navigation() {
        call("goto", "{\"url\":\"https://127.0.0.1/x\",\"title\":\"X\"}");
        assertEquals("https://127.0.0.1/x", next().getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        call("toJSSupportedWebView", "{\"url\":\"http://127.0.0.1/y\"}");
        assertEquals("http://127.0.0.1/y", next().getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        call("goto", "{\"url\":\"yymobile://User/View?uid=1\"}");
        assertEquals(page.getPackageName(), next().getPackage());
        call("MiWebUri", "{\"uri\":\"yymobile://Web/Main\"}");
        assertEquals("yymobile://Web/Main", next().getDataString());
        call("gotoBrowser", "{\"url\":\"http://127.0.0.1/b\"}");
        assertNull(next().getPackage());
        // The photo screen opens at the page's index, 1 here.
        call("previewPhoto", "{\"urls\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\"],\"index\":1}");
        Intent photos = next();
        assertEquals("com.yy.mobile.ui.common.PhotoDisplayActivity", photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("photo_display_index", 0));
        // The started intent carries the send intent in EXTRA_INTENT; its text is the page's text
        // followed by the page URL.
        call("share", "{\"title\":\"s\",\"text\":\"look\"}");
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("look http://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downLoadAndOpenServesTheFileToItsViewer() throws Exception {
        byte[] body = "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back from getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/doc.pdf", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The pdf mapping is added so the viewer intent can be typed application/pdf.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/doc.pdf";
            // The call answers downloading at once. The ../ in the file name does not climb out:
            // the file lands in the cache's download folder as doc.pdf.
            assertEquals("{\"code\":0,\"data\":\"downloading\"}", call("downLoadAndOpen", "{\"url\":\"" + url + "\",\"fileName\":\"../doc.pdf\"}"));
            // Waits for the callback that carries the saved path.
            web.waitForScript("path");
            File file = new File(page.getCacheDir(), "download/doc.pdf");
            assertEquals("cb('{\"code\":0,\"data\":{\"path\":\"" + file.getAbsolutePath() + "\"}}');", last());
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            assertEquals("application/pdf", next().getType());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cameraAndAlbumThroughThePictureTaker() {
        call("openCameraOrAlbumCommon", "{\"type\":3}");
        ShadowActivity.IntentForResult taker = shadowOf(page).getNextStartedActivityForResult();
        // PhotoUtils.takePhoto(page, 6103, 3, 2) starts the picture taker
        assertEquals("com.yy.mobile.ui.profile.takephoto.PictureTakerActivity", taker.intent.getComponent().getClassName());
        assertEquals(6103, taker.requestCode);
        assertEquals(3, taker.intent.getIntExtra("take_photo_method_key", 0));
        assertEquals(2, taker.intent.getIntExtra("act_style_key", 0));
        // A result holding result_params_selected_paths comes back as a JSON array of those paths.
        shadowOf(page).receiveResult(taker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "result_params_selected_paths", new ArrayList<>(Arrays.asList("/sdcard/c.jpg", "/sdcard/d.jpg"))));
        assertEquals("cb('{\"code\":0,\"data\":[\"/sdcard/c.jpg\",\"/sdcard/d.jpg\"]}');", last());
        // Type 2 answers with a single path string, and a cancelled result answers -1 with data
        // cancel.
        call("openCameraOrAlbumCommon", "{\"type\":2}");
        answerTaker("/sdcard/e.jpg");
        assertEquals("cb('{\"code\":0,\"data\":\"/sdcard/e.jpg\"}');", last());
        call("openCameraOrAlbumCommon", "{\"type\":2}");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("cb('{\"code\":-1,\"data\":\"cancel\"}');", last());
        call("openCameraOrAlbum", "{\"type\":2}");
        answerTaker("/sdcard/a.jpg");
        assertEquals("cb('{\"code\":0,\"data\":\"/sdcard/a.jpg\"}');", last());
        call("openCameraOrAlbumForUrl", "{}");
        answerTaker("/sdcard/b.jpg");
        assertEquals("cb('{\"code\":0,\"data\":\"file:///sdcard/b.jpg\"}');", last());
    }

    @Test
    public void pageLogsGoToTheAppLog() throws Exception {
        // The page's own log text, and through webViewLog the page URL, go to the app log file.
        call("onOutputPageLog", "{\"log\":\"page line 1\"}");
        call("webViewLog", "{}");
        // A chrome client set by the page keeps working after startMonitor: onHideCustomView still
        // reaches it. Console messages are written to the log prefixed with the monitor name in
        // brackets.
        boolean[] hidden = {false};
        web.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                hidden[0] = true;
            }
        });
        call("startMonitor", "{\"name\":\"mon\"}");
        web.webView.getWebChromeClient().onHideCustomView();
        assertTrue(hidden[0]);
        web.webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage("console line", "", 1,
                ConsoleMessage.MessageLevel.LOG));
        // MLog.getLogFile(new Date()) is the log file for the current day.
        String log = new String(Files.readAllBytes(MLog.getLogFile(new Date()).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("page line 1") && log.contains("web page: http://127.0.0.1/page"));
        assertTrue(log.contains("[mon] console line"));
    }

    @Test
    public void submitFeedBackUploadsThePagesTextWithTheLogs() throws Exception {
        FeedbackServer server = new FeedbackServer();
        server.start();
        try {
            // A log line is written first so there is log content to upload along with the
            // feedback.
            MLog.info("test", "a log line to upload");
            call("submitFeedBack", "{\"feedback\":\"画面卡顿\",\"contact\":\"qq 10001\",\"uploadUrl\":\""
                    + server.getUploadUrl() + "\"}");
            // The upload is asynchronous, so poll for up to 10 s; the feedback and contact text
            // are expected in the upload's nyy field.
            await(() -> !server.getUploads().isEmpty());
            String nyy = server.getUploads().get(0).nyy;
            assertTrue(nyy, nyy.contains("画面卡顿") && nyy.contains("qq 10001"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void taskCentreStateOnTheServer() {
        // Reset the server's task state so the first sign commit succeeds. The second commit of
        // the same task answers -1 but returns the same state, with sign listed once in done.
        AppServer.get().reset();
        String sign = "{\"taskId\":\"sign\"}", signed = "\"data\":{\"done\":[\"sign\"],\"progress\":{}}}";
        assertEquals("{\"code\":0," + signed, call("commitDailyCommission", sign));
        assertEquals("{\"code\":-1," + signed, call("commitDailyCommission", sign));
        // Progress is kept per task id, and both query methods return the same state.
        call("commitCommissionRecording", "{\"taskId\":\"watch\",\"progress\":2}");
        String state = "{\"code\":0,\"data\":{\"done\":[\"sign\"],\"progress\":{\"watch\":2}}}";
        assertEquals(state, call("queryDailyCommission", "{}"));
        assertEquals(state, call("onRefreshTaskSystem", "{}"));
    }

    @Test
    public void playAnimationOverThePage() {
        ViewGroup content = page.findViewById(android.R.id.content);
        // Counting the content's children shows the animation's overlay view being added and later
        // removed.
        int views = content.getChildCount();
        // not web.call: its idling of the main looper would play the animation to its end at once
        web.js.invoke("ui", "playAnimation", "{\"name\":\"zoom\",\"text\":\"+1\"}", "cb");
        assertEquals(views + 1, content.getChildCount());
        // Two seconds of looper time let the animation finish; its view is gone, and the callback
        // names the animation.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(views, content.getChildCount());
        assertEquals("cb('{\"code\":0,\"data\":\"zoom\"}');", last());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        // Malformed params answer -1: toast in its callback, goto in its return value.
        String bad = "{not json";
        call("toast", bad);
        assertTrue(last().startsWith("cb('{\"code\":-1,"));
        assertTrue(call("goto", bad).startsWith("{\"code\":-1,"));
    }
}
