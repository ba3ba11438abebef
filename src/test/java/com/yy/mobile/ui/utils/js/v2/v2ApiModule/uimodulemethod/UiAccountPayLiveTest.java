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

    private String startedUrl() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JSSupportedWebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(JSSupportedWebViewActivity.KEY_URL);
    }

    private String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountAnswersFollowTheSignIn() {
        assertEquals("{\"code\":-1,\"data\":\"\"}", new MiUid().invoke(callback));
        assertEquals(-1, new GetSugToken().invoke(callback).code);
        new ShowLoginDialog().invoke("{\"text\":\"登录后领取\"}", param, callback);
        assertEquals("登录后领取", dialogText());
        assertEquals("'{\"code\":0,\"data\":false}'", last());
        Small.clearStartedActions();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertEquals(NavigationUtils.ACTION_LOGIN, Small.getStartedActions().get(0).getAction());
        assertEquals("{\"code\":-1}", new BindPhone().openBindPhone(page, "{\"url\":\"https://localhost/bind\"}", callback));
        assertEquals("请先登录", dialogText());

        LoginProtocol.Factory.get().login(1001L, "anchor");
        assertEquals("{\"code\":0,\"data\":\"1001\"}", new MiUid().invoke(callback));
        assertTrue(new MiToken().invoke(callback).matches("\\{\"code\":0,\"data\":\"[0-9a-f]+\"\\}"));
        ShadowDialog.getLatestDialog().dismiss();
        new ShowLoginDialog().invoke("", param, callback);
        assertNull(dialogText());
        assertEquals("'{\"code\":0,\"data\":true}'", last());
        new BindPhone().openBindPhone(page, "{\"url\":\"https://localhost/bind\"}", callback);
        assertEquals("https://localhost/bind", startedUrl());
        new OnModifyPasswordResult().invoke("{\"result\":1,\"msg\":\"旧密码不对\"}", param, callback);
        assertEquals("旧密码不对", toast());
        assertFalse(page.isFinishing());
        new OnGetBackPasswordResult().invoke("{\"result\":0}", param, callback);
        assertEquals("找回密码成功", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void paymentsStayUnpaidUntilPaid() {
        LoginProtocol.Factory.get().login(2002L, "payer");
        new PayByWX().invoke("{\"orderId\":\"wx-1\",\"amount\":6}", page, callback);
        assertEquals("'{\"code\":-1,\"msg\":\"未安装微信\"}'", last());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        assertEquals("{\"code\":0,\"data\":true}", new IsSupportWXPay().invoke(callback));
        new PayByWX().invoke("{\"orderId\":\"wx-1\",\"amount\":6}", page, callback);
        assertEquals("'{\"code\":-1,\"msg\":\"unpaid\",\"data\":{\"orderId\":\"wx-1\",\"paid\":false}}'", last());
        Billing.get().setPaid("wx-1");
        new OnOrderStatusChange().invoke("{\"orderId\":\"wx-1\"}", callback);
        assertEquals("'{\"code\":0,\"data\":{\"orderId\":\"wx-1\",\"paid\":true}}'", last());

        new OnShortCutPayDialog().invoke("{\"orderId\":\"sc-1\",\"amount\":10}", page, param, callback);
        assertEquals("确认支付 10 元？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_CANCEL).performClick();
        assertEquals("'{\"code\":-1,\"msg\":\"cancel\"}'", last());
        new UnionPayByH5().invoke("{\"orderId\":\"up-1\",\"amount\":30}", page, callback);
        Billing.get().setBalance(2002L, 88L);
        new QueryYbHistory().invoke("{}", page, param, callback);
        assertEquals("'{\"code\":0,\"data\":{\"balance\":88,\"list\":["
                + "{\"channel\":\"wx\",\"orderId\":\"wx-1\",\"amount\":6,\"paid\":true},"
                + "{\"channel\":\"unionpay\",\"orderId\":\"up-1\",\"amount\":30,\"paid\":false}]}}'", last());
    }

    @Test
    public void liveRoomAnswersFollowTheChannelAndCommandsGoToThePlugin() {
        AppServer.get().addChannel(54880976L, 520L, 2L, "entertainment");
        new OnYsChannelChange().invoke("{\"topSid\":54880976,\"subSid\":2}", callback);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"code\":0,\"data\":{\"topSid\":54880976,\"subSid\":2}}", new PlatformWebInterface().channelid(callback));
        assertEquals("{\"code\":0,\"data\":\"entertainment\"}", new PlatformWebInterface().channeltype(callback));

        new SetLiveRoomTip().invoke("{\"tip\":\"主播马上回来\"}");
        assertEquals("1", new GetLampMonthState().invoke("{\"lampId\":3}", callback).data);
        assertEquals("{\"code\":-1}", new LaunchLivePlugin().invoke("{}", page, callback));
        LoginProtocol.Factory.get().login(5005L, "anchor");
        new LaunchLivePlugin().invoke("{\"type\":\"mobile\"}", page, callback);
        assertEquals(Arrays.asList("cmdSetLiveRoomTip 主播马上回来", "cmdBuyAtmosphereLamp {\"lampId\":3}",
                "cmdLaunchLivePlugin {\"type\":\"mobile\"}"), live.getRecord());
        assertEquals("主播马上回来", live.object2string("cmdGetLiveRoomTip"));
        assertEquals("'{\"code\":0}'", last());
    }

    @Test
    public void badParamsJsonAnswersMinusOne() {
        assertEquals("{\"code\":-1}", new OnYsChannelChange().invoke("not json", callback));
        assertEquals("'{\"code\":-1}'", last());
        assertEquals("{\"code\":-1}", new UnionPayByH5().invoke("{\"amount\":1}", page, callback));
        assertEquals(-1, new GetLampMonthState().invoke(null, callback).code);
        assertTrue(live.getRecord().isEmpty());
    }
}
