/*
 * Drives the ui module's account, payment and live-room methods the way a page script would,
 * through WebPage.call. Each result is checked in one of two places: the JSON the call returns, or
 * the callback script the page received last. Each test starts signed out on a fresh WebPage, so
 * answers that depend on sign-in are checked before and after LoginProtocol login. Payment and
 * live-room state lives in objects reached through static getters (Billing, AppServer and the live
 * plugin proxy from CoreFactory). The tests seed those objects directly before calling the method
 * that reads them.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.yy.android.small.Small;
import com.yy.mobile.billing.Billing;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity;
import com.yy.mobile.ui.sharpgirls.WebPage;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.Proxy.LivePluginProxyImpl;
import com.yymobile.core.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ui module's account, payment and live-room methods, called by a web page's script through ui$$Binder. */
@RunWith(RobolectricTestRunner.class)
public class UiAccountPayLiveTest {

    /**
     * Rebuilt in setUp before each test, so no page state carries from one test to the next.
     */
    private WebPage web;
    private Activity page;
    /**
     * The live plugin proxy that records each command the ui methods forward to it; the tests read
     * the record back with getRecord.
     */
    private LivePluginProxyImpl live;

    @Before
    public void setUp() {
        // Sign out first so each test begins signed out; the account test's -1 answers before its
        // login depend on this.
        LoginProtocol.Factory.get().logout();
        web = new WebPage("http://127.0.0.1/page", "T");
        page = web.activity;
        live = (LivePluginProxyImpl) CoreFactory.getCore(ILivePluginProxy.class);
    }

    /**
     * Returns the synchronous answer of a ui method; an asynchronous answer shows up instead as
     * the script returned by last().
     */
    private String call(String method, String params) {
        return web.call("ui", method, params);
    }

    private String last() {
        return web.lastScript();
    }

    /**
     * Message of the newest dialog, or null once that dialog is no longer showing. The account
     * test uses the null case to prove no new prompt appeared.
     */
    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(BaseDialog.ID_MESSAGE);
        return dialog.isShowing() ? message.getText().toString() : null;
    }

    /**
     * Consumes the next activity started from the application, fails unless it is the web view
     * screen, and returns the URL that screen was given.
     */
    private String startedUrl() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JSSupportedWebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(JSSupportedWebViewActivity.KEY_URL);
    }

    /**
     * Idles the main looper before reading, so a toast posted there has been shown.
     */
    private String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountAnswersFollowTheSignIn() {
        // Signed out, miuid answers -1 with an empty data string, and getSugToken fails as well.
        assertEquals("{\"code\":-1,\"data\":\"\"}", call("miuid", "{}"));
        assertTrue(call("getSugToken", "{}").startsWith("{\"code\":-1"));
        // Signed out, showLoginDialog shows the page's text and calls back data false at once;
        // pressing OK then starts the login action.
        call("showLoginDialog", "{\"text\":\"登录后领取\"}");
        assertEquals("登录后领取", dialogText());
        assertEquals("cb('{\"code\":0,\"data\":false}');", last());
        // Drop earlier recorded actions so index 0 below is the one the OK button started.
        Small.clearStartedActions();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertEquals(NavigationUtils.ACTION_LOGIN, Small.getStartedActions().get(0).getAction());
        // Signed out, openBindPhone answers -1 and shows a prompt instead of opening the URL.
        assertEquals("{\"code\":-1}", call("openBindPhone", "{\"url\":\"https://localhost/bind\"}"));
        assertEquals("请先登录", dialogText());

        // After login the uid comes back as the string "1001", and mitoken as a hex string.
        LoginProtocol.Factory.get().login(1001L, "anchor");
        assertEquals("{\"code\":0,\"data\":\"1001\"}", call("miuid", "{}"));
        assertTrue(call("mitoken", "{}").matches("\\{\"code\":0,\"data\":\"[0-9a-f]+\"\\}"));
        // Dismiss the earlier prompt so that a null dialogText below proves no new one was shown;
        // signed in, showLoginDialog only calls back true, even with empty params.
        ShadowDialog.getLatestDialog().dismiss();
        call("showLoginDialog", "");
        assertNull(dialogText());
        assertEquals("cb('{\"code\":0,\"data\":true}');", last());
        call("openBindPhone", "{\"url\":\"https://localhost/bind\"}");
        assertEquals("https://localhost/bind", startedUrl());
        // A nonzero result toasts the page's message and leaves the screen open; result 0 on
        // password recovery toasts a fixed success text and finishes the screen.
        call("onModifyPasswordResult", "{\"result\":1,\"msg\":\"旧密码不对\"}");
        assertEquals("旧密码不对", toast());
        assertFalse(page.isFinishing());
        call("onGetBackPasswordResult", "{\"result\":0}");
        assertEquals("找回密码成功", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void paymentsStayUnpaidUntilPaid() {
        LoginProtocol.Factory.get().login(2002L, "payer");
        // With no package com.tencent.mm known to the package manager, payByWX fails at once with
        // a not-installed message.
        call("payByWX", "{\"orderId\":\"wx-1\",\"amount\":6}");
        assertEquals("cb('{\"code\":-1,\"msg\":\"未安装微信\"}');", last());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        assertEquals("{\"code\":0,\"data\":true}", call("isSupportWXPay", "{}"));
        // Once the package is installed, the order is created but reported unpaid. After Billing
        // marks wx-1 paid, onOrderStatusChange re-reads it and answers code 0 with paid true.
        call("payByWX", "{\"orderId\":\"wx-1\",\"amount\":6}");
        assertEquals("cb('{\"code\":-1,\"msg\":\"unpaid\",\"data\":{\"orderId\":\"wx-1\",\"paid\":false}}');", last());
        Billing.get().setPaid("wx-1");
        call("onOrderStatusChange", "{\"orderId\":\"wx-1\"}");
        assertEquals("cb('{\"code\":0,\"data\":{\"orderId\":\"wx-1\",\"paid\":true}}');", last());

        // The shortcut-pay dialog states the amount; cancelling it answers -1 with msg cancel.
        call("onShortCutPayDialog", "{\"orderId\":\"sc-1\",\"amount\":10}");
        assertEquals("确认支付 10 元？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_CANCEL).performClick();
        assertEquals("cb('{\"code\":-1,\"msg\":\"cancel\"}');", last());
        // This order is never paid. The history below therefore holds two entries: wx-1 paid and
        // up-1 unpaid, with no entry for the cancelled sc-1. It also shows the balance of 88 set
        // for user 2002, the signed-in user.
        call("onUnionPayByH5OrderId", "{\"orderId\":\"up-1\",\"amount\":30}");
        Billing.get().setBalance(2002L, 88L);
        call("queryYbHistory", "{}");
        assertEquals("cb('{\"code\":0,\"data\":{\"balance\":88,\"list\":["
                + "{\"channel\":\"wx\",\"orderId\":\"wx-1\",\"amount\":6,\"paid\":true},"
                + "{\"channel\":\"unionpay\",\"orderId\":\"up-1\",\"amount\":30,\"paid\":false}]}}');", last());
    }

    @Test
    public void liveRoomAnswersFollowTheChannelAndCommandsGoToThePlugin() {
        // ys_channelChange to top 54880976 and sub 2 makes channelid echo both ids, and
        // channeltype returns the type string stored with this AppServer entry.
        AppServer.get().addChannel(54880976L, 520L, 2L, "entertainment");
        call("ys_channelChange", "{\"topSid\":54880976,\"subSid\":2}");
        assertEquals("{\"code\":0,\"data\":{\"topSid\":54880976,\"subSid\":2}}", call("channelid", "{}"));
        assertEquals("{\"code\":0,\"data\":\"entertainment\"}", call("channeltype", "{}"));

        // The tip and lamp calls are forwarded to the plugin while signed out. launchLivePlugin
        // answers -1 signed out and records nothing, but is forwarded after login. The record
        // therefore holds exactly three commands, in call order.
        call("setLiveRoomTip", "{\"tip\":\"主播马上回来\"}");
        assertTrue(call("buyAtmosphereLampSuccess", "{\"lampId\":3}").contains("\"data\":\"1\""));
        assertEquals("{\"code\":-1}", call("launchLivePlugin", "{}"));
        LoginProtocol.Factory.get().login(5005L, "anchor");
        call("launchLivePlugin", "{\"type\":\"mobile\"}");
        assertEquals(Arrays.asList("cmdSetLiveRoomTip 主播马上回来", "cmdBuyAtmosphereLamp {\"lampId\":3}",
                "cmdLaunchLivePlugin {\"type\":\"mobile\"}"), live.getRecord());
        // Reading the tip back through object2string returns the text set above.
        assertEquals("主播马上回来", live.object2string("cmdGetLiveRoomTip"));
        assertEquals("cb('{\"code\":0}');", last());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        // Params that fail to parse, lack orderId or are null all answer -1, both directly and in
        // the callback, and none of them reaches the plugin.
        assertEquals("{\"code\":-1}", call("ys_channelChange", "not json"));
        assertEquals("cb('{\"code\":-1}');", last());
        assertEquals("{\"code\":-1}", call("onUnionPayByH5OrderId", "{\"amount\":1}"));
        assertTrue(call("buyAtmosphereLampSuccess", null).startsWith("{\"code\":-1"));
        assertTrue(live.getRecord().isEmpty());
    }
}
