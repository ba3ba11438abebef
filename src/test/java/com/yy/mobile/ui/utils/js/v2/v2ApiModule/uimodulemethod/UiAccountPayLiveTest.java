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
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.Proxy.LivePluginProxyImpl;
import com.yymobile.core.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ui module's account, payment and live-room methods, called as the binder calls them from a page. */
@RunWith(RobolectricTestRunner.class)
public class UiAccountPayLiveTest {

    private Activity page;
    private UiJsParam param;
    private final List<String> calls = new ArrayList<>();
    private final IApiModule.IJSCallback callback = calls::add;
    private LivePluginProxyImpl live;

    @Before
    public void setUp() {
        LoginProtocol.Factory.get().logout();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        param = new UiJsParam(page);
        live = (LivePluginProxyImpl) CoreFactory.getCore(ILivePluginProxy.class);
    }

    private String last() {
        return calls.get(calls.size() - 1);
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(BaseDialog.ID_MESSAGE);
        return dialog.isShowing() ? message.getText().toString() : null;
    }

    @Test
    public void uidAndTokensComeFromTheSignInOnlyWhenLoggedIn() {
        assertEquals("{\"code\":-1,\"data\":\"\"}", new MiUid().invoke(callback));
        assertEquals("'{\"code\":-1,\"data\":\"\"}'", last());
        assertEquals(-1, new GetSugToken().invoke(callback).code);
        LoginProtocol.Factory.get().login(1001L, "anchor");
        assertEquals("{\"code\":0,\"data\":\"1001\"}", new MiUid().invoke(callback));
        assertTrue(new MiToken().invoke(callback).matches("\\{\"code\":0,\"data\":\"[0-9a-f]+\"\\}"));
        assertTrue(last().startsWith("'{\"code\":0,\"data\":\""));
        assertEquals(0, new GetSugToken().invoke(null).code);
    }

    @Test
    public void loginDialogsAskOnlyWhileLoggedOut() {
        new ShowLoginDialog().invoke("{\"text\":\"登录后领取\"}", param, callback);
        assertEquals("登录后领取", dialogText());
        assertEquals("'{\"code\":0,\"data\":false}'", last());
        new ShowLoginDialogWithText().invoke(page, callback);
        assertEquals("登录后才能继续哦，请先登录", dialogText());
        Small.clearStartedActions();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        new Login().showLoginPage(callback, param, "");
        assertEquals(2, Small.getStartedActions().size());
        assertEquals(NavigationUtils.ACTION_LOGIN, Small.getStartedActions().get(1).getAction());
        new ShowLoginDialog().invoke("{\"text\":\"x\"}", param, callback);
        new ShowNewLoginDialog().invoke(callback);
        assertEquals("请先登录", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        LoginProtocol.Factory.get().login(1001L, "anchor");
        new ShowLoginDialog().invoke("", param, callback);
        assertNull(dialogText());
        assertEquals("'{\"code\":0,\"data\":true}'", last());
    }

    @Test
    public void accountPagesOpenWhenLoggedInAndTheirResultsClosePage() {
        assertEquals("{\"code\":-1}", new BindPhone().openBindPhone(page, "{\"url\":\"https://localhost/bind\"}", callback));
        assertEquals("请先登录", dialogText());
        LoginProtocol.Factory.get().login(1001L, "anchor");
        new BindPhone().openBindPhone(page, "{\"url\":\"https://localhost/bind\"}", callback);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(JSSupportedWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://localhost/bind", started.getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new TxCerticate().invoke("{\"url\":\"https://localhost/cert\"}", page, param, callback);
        started = shadowOf(page).getNextStartedActivity();
        assertEquals("https://localhost/cert", started.getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        assertEquals("'{\"code\":0}'", last());

        new OnModifyPasswordResult().invoke("{\"result\":1,\"msg\":\"旧密码不对\"}", param, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("旧密码不对", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        new OnGetBackPasswordResult().invoke("{\"result\":0}", param, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals("'{\"code\":0,\"data\":true}'", last());
        new BindPhone().onBindPhoneResult(callback, param, page, "{\"result\":0}");
        ShadowLooper.idleMainLooper();
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentsAreHandedToBillingAndStayUnpaidUntilPaid() {
        LoginProtocol.Factory.get().login(2002L, "payer");
        assertEquals("{\"code\":0,\"data\":false}", new IsSupportWXPay().invoke(callback));
        new PayByWX().invoke("{\"orderId\":\"wx-1\",\"amount\":6}", page, callback);
        assertEquals("'{\"code\":-1,\"msg\":\"未安装微信\"}'", last());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        assertEquals("{\"code\":0,\"data\":true}", new IsSupportWXPay().invoke(callback));
        assertEquals("{\"code\":0,\"data\":false}", new IsSupportAliPay().invoke(callback));

        new PayByWX().invoke("{\"orderId\":\"wx-1\",\"amount\":6}", page, callback);
        assertEquals("'{\"code\":-1,\"msg\":\"unpaid\",\"data\":{\"orderId\":\"wx-1\",\"paid\":false}}'", last());
        new OnOrderStatusChange().invoke("{\"orderId\":\"wx-1\"}", callback);
        assertEquals("'{\"code\":0,\"data\":{\"orderId\":\"wx-1\",\"paid\":false}}'", last());
        Billing.get().setPaid("wx-1");
        new OnOrderStatusChange().invoke("{\"orderId\":\"wx-1\"}", callback);
        assertEquals("'{\"code\":0,\"data\":{\"orderId\":\"wx-1\",\"paid\":true}}'", last());

        new UnionPayByH5().invoke("{\"orderId\":\"up-1\",\"amount\":30}", page, callback);
        new LiveUi().yyAnchorCreditPay("{\"orderId\":\"cr-1\",\"amount\":50}", callback);
        new GotoPayOneOrder().invoke("{\"orderId\":\"one-1\",\"amount\":1}", page);
        Billing.get().setBalance(2002L, 88L);
        new QueryYbHistory().invoke("{}", page, param, callback);
        assertEquals("'{\"code\":0,\"data\":{\"balance\":88,\"list\":["
                + "{\"channel\":\"wx\",\"orderId\":\"wx-1\",\"amount\":6,\"paid\":true},"
                + "{\"channel\":\"unionpay\",\"orderId\":\"up-1\",\"amount\":30,\"paid\":false},"
                + "{\"channel\":\"credit\",\"orderId\":\"cr-1\",\"amount\":50,\"paid\":false},"
                + "{\"channel\":\"order\",\"orderId\":\"one-1\",\"amount\":1,\"paid\":false}]}}'", last());
        new HjbCallSuccess().invoke("{}", page, param, callback);
        assertEquals("'{\"code\":0,\"data\":{\"balance\":88}}'", last());
    }

    @Test
    public void shortcutPayAsksFirstAndPaysOnlyOnOk() {
        LoginProtocol.Factory.get().login(3003L, "quick");
        new OnShortCutPayDialog().invoke("{\"orderId\":\"sc-1\",\"amount\":10}", page, param, callback);
        assertEquals("确认支付 10 元？", dialogText());
        assertTrue(calls.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_CANCEL).performClick();
        assertEquals("'{\"code\":-1,\"msg\":\"cancel\"}'", last());
        new OnShortCutPayDialog().invoke("{\"orderId\":\"sc-2\",\"amount\":10}", page, param, callback);
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertEquals("'{\"code\":-1,\"msg\":\"unpaid\",\"data\":{\"orderId\":\"sc-2\",\"paid\":false}}'", last());
        assertEquals(1, Billing.get().getOrders(3003L).size());
    }

    @Test
    public void redDiamondExchangePageAndToast() {
        Billing.get().setExchangeRedDiamondUrl("http://127.0.0.1:8080/exchange");
        new ShowExchangeRedDiamondPage().invoke(callback);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JSSupportedWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/exchange", started.getStringExtra(JSSupportedWebViewActivity.KEY_URL));
        new OnExchangeSuccessToast().invoke(callback);
        ShadowLooper.idleMainLooper();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("'{\"code\":0}'", last());
    }

    @Test
    public void liveRoomAnswersFollowTheChannel() {
        assertEquals("{\"code\":0,\"data\":{\"topSid\":0,\"subSid\":0}}", new PlatformWebInterface().channelid(callback));
        assertEquals("{\"code\":0,\"data\":\"\"}", new PlatformWebInterface().channeltoken(callback));
        AppServer.get().addChannel(54880976L, 520L, 2L, "entertainment");
        new OnYsChannelChange().invoke("{\"topSid\":54880976,\"subSid\":2}", callback);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"code\":0,\"data\":{\"topSid\":54880976,\"subSid\":2}}", new PlatformWebInterface().channelid(callback));
        assertEquals("'{\"code\":0,\"data\":{\"topSid\":54880976,\"subSid\":2}}'", last());
        assertEquals("{\"code\":0,\"data\":\"entertainment\"}", new PlatformWebInterface().channeltype(callback));
        assertTrue(new PlatformWebInterface().channeltoken(callback).matches("\\{\"code\":0,\"data\":\"[0-9a-f]+\"\\}"));

        assertEquals("{\"code\":0,\"data\":\"portrait\"}", new GetCurrentVideoMode().invoke(callback));
        assertEquals("{\"code\":0,\"data\":false}", new IsMinLive().invoke(page, param, callback));
        live.set("cmdIsMinLive", "true");
        live.setParentsMode(true);
        live.set("cmdGetAuxiliaryVideoViewFrame", "{\"x\":10,\"y\":20,\"width\":300,\"height\":200}");
        assertEquals("{\"code\":0,\"data\":true}", new IsMinLive().invoke(page, param, callback));
        assertEquals("{\"code\":0,\"data\":true}", new LiveUi().isParentMode("{}", callback));
        assertEquals("{\"code\":0,\"data\":{\"x\":10,\"y\":20,\"width\":300,\"height\":200}}",
                new GetAuxiliaryVideoViewFrame().invoke(page, callback));

        assertEquals(-1, new CheckOpenLive().invoke(page, callback).code);
        assertEquals("请先登录", dialogText());
        LoginProtocol.Factory.get().login(4004L, "anchor");
        assertEquals(true, new CheckOpenLive().invoke(page, callback).data);
    }

    @Test
    public void liveRoomCommandsAreHandedToTheLivePlugin() {
        new PkCloseRight().invoke(callback);
        new GiftPkJs().closeGiftPk(callback, "{\"pkId\":7}");
        new SetLiveRoomTip().invoke("{\"tip\":\"主播马上回来\"}");
        new ShowTreasureBoxRedPoint().invoke("{\"show\":true}");
        new ShowChuanYunJianBroadcast().invoke("{\"text\":\"穿云箭\"}", callback);
        assertEquals("1", new GetLampMonthState().invoke("{\"lampId\":3}", callback).data);
        new GameCompetitionAction().invoke("{\"action\":\"join\"}", callback);
        new OnStartUpYearPk().invoke("{\"pkId\":9}");
        new StartDisplay().invoke("{\"mode\":1}", page, callback);
        assertEquals("{\"code\":-1}", new LaunchLivePlugin().invoke("{}", page, callback));
        LoginProtocol.Factory.get().login(5005L, "anchor");
        new LaunchLivePlugin().invoke("{\"type\":\"mobile\"}", page, callback);
        assertEquals(Arrays.asList("cmdPkCloseRight", "cmdCloseGiftPk {\"pkId\":7}", "cmdSetLiveRoomTip 主播马上回来",
                "cmdShowTreasureBoxRedPoint true", "cmdShowChuanYunJianBroadcast {\"text\":\"穿云箭\"}",
                "cmdBuyAtmosphereLamp {\"lampId\":3}", "cmdCompetitionAction {\"action\":\"join\"}",
                "cmdStartUpYearPk {\"pkId\":9}", "cmdStartDisplay {\"mode\":1}",
                "cmdLaunchLivePlugin {\"type\":\"mobile\"}"), live.getRecord());
        assertEquals("主播马上回来", live.object2string("cmdGetLiveRoomTip"));
        assertEquals("'{\"code\":0}'", last());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        assertEquals("{\"code\":-1}", new OnYsChannelChange().invoke("not json", callback));
        assertEquals("'{\"code\":-1}'", last());
        assertEquals("{\"code\":-1}", new LiveUi().yyAnchorCreditPay("{", callback));
        assertEquals("{\"code\":-1}", new UnionPayByH5().invoke("{\"amount\":1}", page, callback));
        assertEquals("{\"code\":-1}", new OnModifyPasswordResult().invoke("[", param, callback));
        assertEquals(-1, new GetLampMonthState().invoke(null, callback).code);
        assertTrue(live.getRecord().isEmpty());
    }
}
