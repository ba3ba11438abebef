/*
 * Exercises the data module through a WebPage, so each call passes through the page's script
 * interface with callback name cb and then runs posted main-thread work. A call gives back the
 * synchronous answer string. Asynchronous answers show up as the last script evaluated on the page
 * and are read with lastScript, waitForScript or callback. Before each test the shared AppServer
 * stub is reset and the user signed out, and a new page is built and later closed. Server data,
 * follows and sign-in are therefore set up inside each test.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.Manifest;
import android.app.*;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.*;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import com.yy.abtest.YYABTestSDK;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.RxBus;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.push.PushService;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.ui.sharpgirls.WebPage;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Proxy.*;
import com.yymobile.core.im.event.TransmitDataEventArgs;
import com.yymobile.core.jscallmethod.IJsMethodPluginCore;
import com.yymobile.core.server.AppServer;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.UserInfo;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The `data` module as a web page calls it: window.AndroidJSInterfaceV2.invoke("data", method, params, "cb"). */
@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {

    /**
     * Plain success answer that many asynchronous methods return at once, before their callback
     * arrives.
     */
    private static final String RD0 = "{\"code\":0}";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebPage page;

    @Before
    public void setUp() {
        // The server stub's data outlives a test, so it is cleared first.
        AppServer.get().reset();
        LoginProtocol.Factory.get().logout();
        page = new WebPage("http://127.0.0.1:8080/act.html", "act");
    }

    @After
    public void tearDown() {
        page.close();
    }

    /** Calls the data module with the params JSON written with ' for " (and "{}" when left out). */
    private String data(String method, String... params) {
        // Only params[0] is used, with every ' turned into ", so {'key':'k1'} becomes
        // {"key":"k1"}; with no params the call sends {}.
        return page.call("data", method, params.length == 0 ? "{}" : params[0].replace('\'', '"'));
    }

    /**
     * Returns the signed-in uid so callers seed the server stub with the same number.
     */
    private long login() {
        LoginProtocol.Factory.get().login(1001L, "Tom");
        return 1001L;
    }

    private JSONObject callback(String text) throws Exception {
        // Waits for a script containing text, strips the leading cb(' and the trailing '); and
        // parses the JSON between them; any other shape throws JSONException.
        return new JSONObject(page.waitForScript(text).replaceAll("^cb\\('|'\\);$", ""));
    }

    @Test
    public void deviceAndAppValues() throws Exception {
        // The permission is granted before the IMEI is requested.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000001");
        assertEquals("\"860000000000001\"", data("getImei"));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("\"aa:bb:cc:dd:ee:ff\"", data("getMac"));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "7.3.1-SNAPSHOT";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "official");
        // Version name 7.3.1-SNAPSHOT comes back as 7.3.1, without the part after the dash.
        assertEquals("\"7.3.1\"", data("getYYVersion"));
        assertEquals("\"official\"", data("getChannelSource"));
        assertTrue(data("deviceData").contains("brand"));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        data("getNotificationPermission");
        // With notifications disabled the answer comes only through the callback, with data "0".
        assertEquals("cb('{\"code\":1,\"data\":\"0\"}');", page.lastScript());
    }

    @Test
    public void loginValuesComeFromTheSignInAndTheUserCache() throws Exception {
        // Before sign-in isLogined is false; after it, uid and yyId come from the user cached in
        // the server stub.
        assertEquals("false", data("isLogined"));
        long uid = login();
        UserInfo me = new UserInfo();
        me.userId = uid;
        me.yyId = 55;
        me.credits = 250;
        AppServer.get().putUser(me);
        assertEquals("true", data("isLogined"));
        assertEquals("1001", data("myUid"));
        assertEquals("55", data("myImid"));
        assertTrue(data("currentLoginUserInfo").contains("nickName"));
        assertTrue(data("webTicket").length() > 10);
        assertTrue(data("miWebTicket").length() > 10);
        // The VIP level read for the seeded user is 2.
        assertEquals("2", new JSONObject(data("getVipInfo")).getJSONObject("data").getString("level"));
    }

    @Test
    public void webPageData() throws Exception {
        data("updateWebCache", "{'k1':'v1'}");
        // A map given to updateWebCache is read back by key, and persisted data is read back with
        // getWebDataFromDisk.
        assertEquals("\"v1\"", data("getWebCache", "{'key':'k1'}"));
        data("persistWebData", "{'key':'saved','result':'42'}");
        assertEquals("\"42\"", data("getWebDataFromDisk", "{'key':'saved'}"));
        data("checkinStatus", "{'status':'done'}");
        assertEquals("done", CommonPref.instance().getString("user_checkin_status"));
        CommonPref.instance().putInt("isShowDiamondAndroid", 1);
        assertEquals("true", data("isShowDiamond"));
        data("setChickenRecordShow", "{'show':0}");
        data("getChickenRecordShow");
        // The stored show flag comes back only through the callback.
        assertEquals("cb('{\"show\":0}');", page.lastScript());
        CommonPref.instance().putString("weekStarTag", "2");
        CommonPref.instance().putString("treasureID", "t9");
        CommonPref.instance().putString("treasureInfo", "{}");
        assertTrue(data("grabChestResultWebView").contains("t9"));
        List<Object> events = new ArrayList<>();
        // transmitData posts an event whose data is the params JSON text, caught here on RxBus.
        RxBus.getDefault().register(TransmitDataEventArgs.class).subscribe(e -> events.add(e.getData()));
        data("transmitData", "{'x':1}");
        assertEquals(List.of("{\"x\":1}"), events);
        YYABTestSDK.getInstance().setConfig("exp1", "B");
        data("getAbTestValue", "{'key':'exp1'}");
        assertTrue(page.lastScript().contains("\"data\":\"B\""));
        data("registerPush", "{'t':1}");
        assertEquals(Arrays.asList("{\"t\":1}"), PushService.get().getH5Tokens());
        assertEquals(RD0, data("webDataToServer", "{'a':1}"));

        File img = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A 640x480 PNG gives toThumbnailBase64 a real image to scale; type 2 with a uri list
            // answers a JSON array of base64 entries.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(new JSONArray(data("toThumbnailBase64", "{'type':2,'uris':[{'uri':'" + img.getPath() + "'}]}"))
                .getJSONObject(0).getString("base64").length() > 0);
    }

    @Test
    public void followsGoToTheServer() throws Exception {
        long uid = login();
        UserInfo anchor = new UserInfo();
        anchor.userId = 2002;
        AppServer.get().putUser(anchor);
        // followAnchor returns RD0 at once, and the outcome arrives later as cb with result 1 and
        // an empty error.
        assertEquals(RD0, data("followAnchor", "{'anchorID':2002}"));
        assertEquals("cb('{\"result\":1,\"error\":\"\"}');", page.waitForScript("result"));
        assertTrue(AppServer.get().isFollowing(uid, 2002));
        // A marker script is evaluated so the next check shows whether a later follow writes to
        // this page.
        page.webView.evaluateJavascript("mark", null);
        CoreManager.getCore(ISubscribeCore.class).subscribe(2002); // a later follow answers only its own callback
        ShadowLooper.idleMainLooper();
        // The marker is still last, so the page's follow callback answered once and was not called
        // again.
        assertEquals("mark", page.lastScript());
        data("batchQueryFollowStatus", "{'userIDs':[2002,2003]}");
        // Version one answers true or false per uid; version two answers 1 or 0.
        assertEquals("{\"2002\":true,\"2003\":false}", callback("data").getJSONObject("data").toString());
        data("batchQueryFollowStatusV2", "{'userIDs':[2002,2003]}");
        assertEquals("{\"2002\":1,\"2003\":0}", callback("data").getJSONObject("data").toString());
    }

    @Test
    public void followTimeOutAndNoNetwork() {
        login();
        AppServer.get().setLatencyMs(10000);
        data("followAnchor", "{'anchorID':2002}");
        // The stub answers after 10 s, but the looper only advances 5 s, so the time-out answer
        // reaches the page.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("cb('{\"result\":0,\"error\":\"follow failure,time out \"}');", page.lastScript());
        // With no active network the call returns an empty string and reports network unavailable
        // through cb; with no params it fails at once with anchorID is null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("", data("followAnchor", "{'anchorID':2002}"));
        assertEquals("cb('{\"result\":0,\"error\":\"follow failure network is unavailable\"}');", page.lastScript());
        assertEquals("{\"code\":-1,\"msg\":\"anchorID is null\"}", data("followAnchor"));
    }

    @Test
    public void channelAndLiveRoom() throws Exception {
        long uid = login();
        AppServer.get().addChannel(5000, 88, 5001, "tpl");
        CoreManager.getChannelLinkCore().joinChannel(5000, 5001, "tpl", null);
        ShadowLooper.idleMainLooper();
        // After joining the seeded channel the module reads top ASid 88 and sub sid 5001.
        assertEquals("88", data("getChannelTopASid"));
        assertEquals("5001", data("getChannelSubSid"));
        data("speekSwitch", "{'type':0}");
        // After speekSwitch with type 0, the top mic uid reads as the signed-in 1001.
        assertEquals("1001", data("getChannelTopMicUid"));
        data("userStatusSwitch", "{'type':1}");
        assertTrue(AppServer.get().isHidden(uid));
        data("needUpdateCurPaoSaoTeamInfo");
        assertTrue(((LivePluginProxyImpl) CoreManager.getCore(ILivePluginProxy.class)).getRecord()
                .contains("cmdUserPaoSaoGroupInfo"));
        data("quitChannel");
        // Top sid reads 0 after quitChannel, and joinChannel brings back 5000.
        assertEquals("0", data("getChannelTopSid"));
        data("joinChannel", "{'from':'web'}");
        ShadowLooper.idleMainLooper();
        assertEquals("5000", data("getChannelTopSid"));

        AppServer.get().addTurntablePrize("car");
        // Called directly so response id 43 registers its own callback name c43.
        page.js.invoke("data", "registerCommand", "{\"response_id\":43,\"request_extendDic\":{}}", "c43");
        // sendCommand returns "1" at once; the answer for response_id 45 reaches cb with the
        // seeded prize.
        assertEquals("\"1\"", data("sendCommand", "{'onlyKey':'lottery','platform':1,'request_id':7,"
                + "'response_id':45,'request_extendDic':{'n':'1'}}"));
        assertTrue(page.lastScript().matches("cb\\('\\{\"response_id\":\"45\".*\"prize\":\"car\".*"));
        // Events are cleared so index 0 is the lottery's report.
        HiidoSDK.instance().clearReportedEvents();
        data("turnTableLottery");
        assertEquals("2101", HiidoSDK.instance().getReportedEvents().get(0).eventId);
    }

    @Test
    public void giftsAndMoney() {
        long uid = login();
        AppServer server = AppServer.get();
        server.addGift(1, "rose", 0);
        server.addGift(2, "car", 100);
        // Gift 1 costs 0 and the user holds 3 free ones, so sending 2 leaves 1 in the bag.
        server.giveFreeGift(uid, 1, 3);
        assertEquals(RD0, data("sendGift", "{'giftId':1,'toUid':2002,'num':2}"));
        assertEquals(1, (int) server.freeGiftBag(uid).get(1));
        assertEquals(RD0, data("sendGiftInPaid", "{'giftId':2,'toUid':2002,'num':1,'detail':{'a':'b'}}"));
        // Paid gift 2 costs 100 with no balance seeded, so the callback reports not enough
        // balance.
        assertEquals("cb('{\"code\":-1,\"msg\":\"not enough balance\"}');", page.lastScript());
        assertEquals("\"1\"", data("weekCardBuySuccess"));
        data("getRedDiamondBalance");
        // The escaped quotes show that the balance JSON sits as a string inside the callback
        // payload.
        assertTrue(page.lastScript().contains("redDiamond\\\":0"));
        server.putRedDiamondBalance(uid, 100);
        data("getRedDiamondBalance");
        assertTrue(page.lastScript().contains("redDiamond\\\":100"));
        assertEquals(RD0, data("queryFreeGift"));
    }

    @Test
    public void messagesAndUploads() throws Exception {
        long uid = login();
        AppServer.get().addMessage(uid, 3);
        AppServer.get().addMessage(uid, 3);
        data("getMessageCenterCountByClassifyId", "{'classifyId':3}");
        // Two messages added in classify 3 give nums 2.
        assertEquals("cb('{\"msg\":\"\",\"code\":1,\"data\":{\"classifyId\":3,\"nums\":2}}');", page.lastScript());
        File file = new File(app.getCacheDir(), "up.txt");
        Files.write(file.toPath(), "hello".getBytes());
        assertEquals(RD0, data("uploadFileToBS2", "{'fileId':'f','postToken':'p','localFileName':'"
                + file.getPath() + "','bucketName':'b','fileType':'txt','remoteFileName':'r.txt'}"));
        // The upload stores the file's bytes in the stub under the bucket and remote name.
        assertArrayEquals("hello".getBytes(), AppServer.get().bs2Get("b", "r.txt"));
        assertEquals("1", data("postNotification", "{'notificationID':1,'userInfo':{}}"));
    }

    @Test
    public void missingParamErrors() {
        // No params gives param is null, params without the other fields give Missing Parameters
        // as return and as callback, and an empty uri list gives jsonArray is null.
        assertEquals("{\"code\":-1,\"msg\":\"param is null\"}", data("uploadFileToBS2"));
        assertEquals("{\"code\":-1,\"msg\":\"Missing Parameters\"}", data("uploadFileToBS2", "{'fileId':'f'}"));
        assertEquals("cb('{\"code\":-1,\"msg\":\"Missing Parameters\"}');", page.lastScript());
        assertEquals("{\"code\":-1,\"msg\":\"jsonArray is null\"}", data("toThumbnailBase64", "{'type':2,'uris':[]}"));
    }

    @Test
    public void webBusBetweenPages() throws Exception {
        WebPage other = new WebPage("http://127.0.0.1:8080/other.html", "other");
        assertEquals(RD0, other.call("data", "webBusRegister", "{\"webid\":\"w2\",\"methods\":[\"hello\"]}"));
        // This page invokes hello on the page registered as w2, which receives the param plus a
        // webBusContext.
        assertEquals("", data("webBusInvoke", "{'webid':'w2','method':'hello','param':{'x':1}}"));
        JSONObject got = new JSONObject(other.lastScript().replaceAll("^hello\\(|\\);$", ""));
        assertEquals(1, got.getInt("x"));
        // Answering with that context sends the param back to this page's cb, and the single quote
        // in it arrives as typed.
        assertEquals(RD0, other.call("data", "webBusCallBack",
                "{\"webBusContext\":\"" + got.getString("webBusContext") + "\",\"param\":\"it's\"}"));
        assertEquals("cb(\"it's\");", page.lastScript());
        // The stub handler for this max/min pair answers the body with a prefix, which arrives
        // through cb.
        AppServer.get().setYypHandler(10, 1, 10, 2, body -> "it's " + body);
        data("webBusSendYYP", "{'reqmax':10,'reqmin':1,'rspmax':10,'rspmin':2,'param':'ping'}");
        assertEquals("cb(\"it's ping\");", page.lastScript());
        data("webBusInvoke", "{'webid':'w2','method':'hello','param':{}}");
        String unanswered = new JSONObject(other.lastScript().replaceAll("^hello\\(|\\);$", "")).getString("webBusContext");
        // After w2 unregisters, answering its pending context gives code -3 and new invokes give
        // code -1.
        assertEquals(RD0, other.call("data", "webBusUnRegister", "{\"webid\":\"w2\"}"));
        assertEquals("{\"code\":-3}", other.call("data", "webBusCallBack", "{\"webBusContext\":\"" + unanswered + "\"}"));
        assertEquals("{\"code\":-1}", data("webBusInvoke", "{'webid':'w2','method':'hello','param':{}}"));
        other.close();
    }

    @Test
    public void fallbackOrder() {
        // Each registration outranks the previous one: not-found, then plugin core, then host
        // store, then the page-level manager.
        assertEquals(JsBinders.INSTANCE.getNOT_FOUND_METHOD(), data("nosuch"));
        IJsMethodPluginCore plugin = CoreManager.getCore(IJsMethodPluginCore.class);
        plugin.registerDataMethod(method("nosuch", "plugin"));
        assertEquals("plugin", data("nosuch"));
        HostStore.INSTANCE.addDataModuleApiMethod(method("nosuch", "host"));
        assertEquals("host", data("nosuch"));
        JsMethodManager.registerDataMethod(method("nosuch", "page"));
        assertEquals("page", data("nosuch"));
        // Page and host registrations are removed; the plugin one is left registered.
        JsMethodManager.unRegisterDataMethod("nosuch");
        HostStore.INSTANCE.removeDataModuleApiMethod("nosuch");
    }

    /**
     * Builds a data method that ignores its argument and callback and answers the fixed text.
     */
    private static IApiModule.IApiMethod method(final String name, final String answer) {
        return new IApiModule.IApiMethod() {
            public String methodName() {
                return name;
            }

            public String invoke(String arg, IApiModule.IJSCallback callback, Context context) {
                return answer;
            }
        };
    }
}
