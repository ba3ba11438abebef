/*
 * Runs the log upload end to end: log files with staggered modification times go into the app's
 * log folder, a local FeedbackServer answers, and LogUploadTaskCompat.INSTANCE.execute is called
 * as callers do. The upload finishes off the test thread, so each test waits in await, which idles
 * the main looper and polls the reported statistics events until the expected report arrives.
 * setUp and tearDown pair up (server started and stopped, observer added and removed, AppServer
 * reset, logout, default flavor) so no test sees another's state.
 */
package com.yy.mobile.ui.feedback;

import android.arch.lifecycle.Observer;
import com.google.gson.JsonObject;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.*;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.server.*;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.UserInfo;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;

/** The log upload as its callers run it: LogUploadTaskCompat.execute with log files on disk and the feedback server up. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTaskCompatTest {

    /**
     * Milliseconds in one day; writeLog spaces the files' modification times by it.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private final FeedbackServer server = new FeedbackServer();
    private final List<FeedbackEvent> events = new ArrayList<>();
    /**
     * One observer instance, so removeObserver in tearDown drops exactly the one setUp added;
     * events then holds every FeedbackEvent posted during the test, in order.
     */
    private final Observer<FeedbackEvent> observer = events::add;

    @Before
    public void setUp() throws Exception {
        server.start();
        HiidoSDK.instance().clearReportedEvents();
        MyLiveDataBus.INSTANCE.with(FeedbackEvent.class).observeForever(observer);
        AppServer.get().reset();
    }

    @After
    public void tearDown() {
        server.stop();
        MyLiveDataBus.INSTANCE.with(FeedbackEvent.class).removeObserver(observer);
        LoginProtocol.Factory.get().logout();
        Spdt.setCurrentFlavor(new DEFAULT());
    }

    @Test
    public void uploadSendsTheNewestLogsAndTheFieldsAndSuccessPostsTheEvent() throws Exception {
        // Day 9 gets the latest modification time and day 1 the earliest, so days 1 and 2 are the
        // ones left out of the eight kept.
        for (int day = 1; day <= 9; day++) {
            writeLog(day);
        }
        UserInfo user = new UserInfo();
        user.userId = 1001L;
        user.yyId = 90001L;
        AppServer.get().putUser(user);
        LoginProtocol.Factory.get().login(1001L, "tester");
        // The server answers with the flavor's success code, so the task takes its success path:
        // report, bus event and success toast.
        server.setAnswerCode(SpdtFeedbackAppId.ins().getResultSuccessCode());

        LogUploadTaskCompat.INSTANCE.execute(feedback(server.getUploadUrl()), false);

        HiidoSDK.Event reported = await(StatisticsEvents.FEEDBACK_UPLOAD_SUCCESS, 1);
        FeedbackServer.Upload upload = server.getUploads().get(0);
        assertEquals("logsZip.zip", upload.fileName);
        assertEquals(CoreManager.getCore(IHiidoStatisticCore.class).getHdid(), upload.hdid);
        // the 8 newest files of the log folder: today's MLog file and the logs of days 3..9
        Map<String, String> zipped = unzip(upload.file);
        assertEquals(8, zipped.size());
        for (int day = 3; day <= 9; day++) {
            assertEquals("log of day " + day, zipped.get(logName(day)));
        }
        assertFalse(zipped.containsKey(logName(2)));

        JsonObject nyy = com.google.gson.JsonParser.parseString(upload.nyy).getAsJsonObject();
        assertEquals("yymobile-android", nyy.get("appId").getAsString());
        JsonObject data = nyy.getAsJsonObject("data");
        // 90001 is the yyId of the user stored for the logged-in uid 1001; the feedback text comes
        // from FeedbackData.
        assertEquals("90001", data.get("yyId").getAsString());
        assertEquals("画面卡顿", data.get("feedback").getAsString());

        assertEquals(upload.logUrl, reported.property.get("loguuid"));
        assertEquals(List.of(new FeedbackEvent(FeedbackType.TypeLogUploadSuccess, upload.logUrl, true)), events);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, zips().length);

        // With no data in the answer the success path still runs, but with an empty loguuid and
        // message; count 2 skips the first run's report.
        server.setAnswerData(false);
        LogUploadTaskCompat.INSTANCE.execute(feedback(server.getUploadUrl()), false);
        assertEquals("", await(StatisticsEvents.FEEDBACK_UPLOAD_SUCCESS, 2).property.get("loguuid"));
        assertEquals("", events.get(1).getMsg());
    }

    @Test
    public void refusalAndNetworkErrorReportTheirCodes() throws Exception {
        writeLog(1);
        // A code that is not the success code is a refusal, reported verbatim as retcode.
        server.setAnswerCode("-3");
        // With true the report carries uploadsource "1" and no toast is shown; the second run
        // passes false and does get the failure toast.
        LogUploadTaskCompat.INSTANCE.execute(feedback(server.getUploadUrl()), true);

        HiidoSDK.Event refused = await(StatisticsEvents.FEEDBACK_UPLOAD_FAILURE, 1);
        assertEquals("-3", refused.property.get("retcode"));
        assertEquals("1", refused.property.get("uploadsource"));
        assertEquals(0, ShadowToast.shownToastCount());

        // With the server stopped the request itself fails, which is reported with retcode "-1".
        server.stop();
        LogUploadTaskCompat.INSTANCE.execute(feedback(server.getUploadUrl()), false);

        HiidoSDK.Event failed = await(StatisticsEvents.FEEDBACK_UPLOAD_FAILURE, 2);
        assertEquals("-1", failed.property.get("retcode"));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void noLogsReportsTheCompressFailure() throws Exception {
        int level = MLog.getLogLevel();
        MLog.setLogLevel(Integer.MAX_VALUE); // nothing writes a log file while the folder is empty
        try {
            // Empties the log folder; a file that cannot be deleted fails the test at once instead
            // of letting compression succeed.
            for (File f : BasicConfig.getInstance().getLogDir().listFiles()) {
                assertTrue(f.delete());
            }
            LogUploadTaskCompat.INSTANCE.execute(feedback(server.getUploadUrl()), false);
            await(StatisticsEvents.LOG_COMPRESS_FAILURE, 1);
        } finally {
            MLog.setLogLevel(level);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getUploads().isEmpty());
    }

    /**
     * Builds the request every test sends: the given upload url, the flavor's app id, fixed texts
     * for message, contact and both toasts, and report set.
     */
    private static FeedbackData feedback(String url) {
        FeedbackData data = new FeedbackData();
        data.setUploadUrl(url);
        data.setAppId(SpdtFeedbackAppId.ins().getAppId());
        data.setFeedbackMsg("画面卡顿");
        data.setContactInfo("qq 10001");
        data.setUploadSuccessSentence("上传成功");
        data.setUploadFailedSentence("上传失败");
        data.setReport(true);
        return data;
    }

    private static String logName(int day) {
        return "logs-2026-01-0" + day + ".txt";
    }

    private static void writeLog(int day) throws Exception {
        File log = new File(BasicConfig.getInstance().getLogDir(), logName(day));
        Files.write(log.toPath(), ("log of day " + day).getBytes(StandardCharsets.UTF_8));
        // Each day adds one DAY to a fixed base, so day 3 is two days newer than day 1; the result
        // is asserted because the newest-first choice depends on it.
        assertTrue(log.setLastModified(1767225600000L + day * DAY));
    }

    private static File[] zips() {
        return BasicConfig.getInstance().getAppContext().getCacheDir().listFiles((dir, name) -> name.endsWith(".zip"));
    }

    /** Runs the main looper until the count-th report of the event arrives (10 s at most); returns it. */
    private static HiidoSDK.Event await(String eventId, int count) throws InterruptedException {
        // Each round idles the main looper so work the upload posts there runs, then counts
        // matching reports from the start; count is 1-based over all reports since setUp cleared
        // them, so count 2 returns the second run's report.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            List<HiidoSDK.Event> found = new ArrayList<>();
            for (HiidoSDK.Event e : HiidoSDK.instance().getReportedEvents()) {
                if (e.eventId.equals(eventId)) {
                    found.add(e);
                }
            }
            if (found.size() >= count) {
                // One more idle delivers what was posted right after the report, such as the bus
                // event and toast, before the caller asserts.
                ShadowLooper.idleMainLooper();
                return found.get(count - 1);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no report " + eventId + " #" + count + " in " + HiidoSDK.instance().getReportedEvents());
    }

    private static Map<String, String> unzip(byte[] zip) throws Exception {
        Map<String, String> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                files.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return files;
    }
}
