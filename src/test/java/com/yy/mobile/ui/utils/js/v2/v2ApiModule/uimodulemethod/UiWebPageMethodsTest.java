package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.sharpgirls.*;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ui methods acting on the hosting web page screen, called as the binder calls them with the page's UiJsParam. */
@RunWith(RobolectricTestRunner.class)
public class UiWebPageMethodsTest {

    private WebPage web;
    private JSSupportedWebViewActivity page;
    private SimpleTitleBar bar;
    private UiJsParam param;
    private final List<String> calls = new ArrayList<>();
    private final IApiModule.IJSCallback cb = calls::add;

    @Before
    public void open() {
        web = new WebPage("http://127.0.0.1/page", "T");
        page = web.activity;
        bar = page.getTitleBar();
        param = (UiJsParam) web.js.getJsParam();
    }

    private String last() {
        return calls.get(calls.size() - 1);
    }

    private TextView title() {
        return bar.findViewById(SimpleTitleBar.ID_TITLE);
    }

    @Test
    public void titleBar() {
        new SetNavigationBar().invoke("{\"visible\":false,\"title\":\"A\"}", param, cb);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("A", title().getText().toString());
        new OnSetNavigationBarTitle().invoke("{\"title\":\"B\"}", param, cb);
        assertEquals("B", title().getText().toString());
        assertEquals("'{\"code\":0,\"data\":\"B\"}'", last());
        new SetNavigationBarAppearance().invoke("{\"backgroundColor\":\"#FF0000\",\"titleColor\":\"#00FF00\"}",
                page, param, cb);
        assertEquals(Color.GREEN, title().getCurrentTextColor());
        new SetTitleWithBackground().invoke("{\"title\":\"C\",\"backgroundColor\":\"#0000FF\"}", page, param, cb);
        assertEquals(Color.BLUE, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void backAndNobleButtons() {
        View back = bar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON);
        new HideBackBtn().invoke(page, param, cb);
        assertEquals(View.GONE, back.getVisibility());
        new ShowBackBtn().invoke(page, param, cb);
        assertEquals(View.VISIBLE, back.getVisibility());
        ViewGroup right = bar.findViewById(SimpleTitleBar.ID_RIGHT_CONTAINER);
        new OnShowNobleRightButton().invoke(param, cb);
        assertEquals("贵族", ((TextView) right.getChildAt(0)).getText().toString());
        new OnHideNobleRightButton().invoke(param, cb);
        assertEquals(0, right.getChildCount());
        new SetNavigationRightButton().invoke("{\"title\":\"分享\"}", page, param, cb);
        right.getChildAt(0).performClick();
        assertEquals("'{\"code\":0,\"data\":\"分享\"}'", last());
    }

    @Test
    public void pageSizeAndLayout() {
        float density = page.getResources().getDisplayMetrics().density;
        WebView webView = web.webView;
        new WebHeightPx().invoke("{\"height\":300}", param, cb);
        assertEquals(300, webView.getLayoutParams().height);
        new SetWebViewWidth().invoke("{\"width\":100}", cb);
        assertEquals(Math.round(100 * density), webView.getLayoutParams().width);
        new SetWebViewHeight().invoke("{\"height\":50}", cb);
        assertEquals(Math.round(50 * density), webView.getLayoutParams().height);
        new SetLayoutPX().invoke("{\"x\":10,\"y\":20,\"width\":200,\"height\":120}", cb);
        assertEquals(10, ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).leftMargin);
        new SetLayout().invoke("{\"x\":10}", cb);
        assertEquals(Math.round(10 * density), ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).leftMargin);
    }

    @Test
    public void pageSettingsAndBackKey() {
        new SetWebViewSettings().invoke("{\"textZoom\":150}", param, cb);
        assertEquals(150, web.webView.getSettings().getTextZoom());
        new SetWebviewUA().invoke("{\"ua\":\"yymobile/1\"}", param, cb);
        assertTrue(web.webView.getSettings().getUserAgentString().endsWith(" yymobile/1"));
        SwipeRefreshLayout refresh = page.findViewById(R.id.web_refresh_layout);
        new SetPullRefreshEnable().invoke("{\"enable\":true}", param, cb);
        assertTrue(refresh.isEnabled());
        assertEquals("{\"code\":0,\"data\":false}", new IsUsingAsynWebView().invoke(param, null));
        assertEquals("{\"code\":0,\"data\":true}", new IsClientSupportAsynWebView().invoke(param, null));
        new AddClientFilter().addClientFilter("{\"filters\":[\"giftEvent\"]}", cb, param);
        assertTrue(AddClientFilter.accepts(page, "giftEvent"));
        // back key: mode 0 goes back in the page's history, enableGoBackAndCloseModal(false) closes at once
        shadowOf(web.webView).setCanGoBack(true);
        new SetPageBackMode().invoke("{\"mode\":0}", cb);
        page.onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        new LiveUi().enableGoBackAndCloseModal("{\"enable\":false}", cb);
        assertEquals(View.GONE, bar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON).getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePage() {
        new HideWebPage().invoke(cb);
        new OnYsShowTopWebView().invoke(cb);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        new OnYsCloseTopWebView().invoke(cb);
        assertEquals(View.GONE, web.webView.getVisibility());
        new PopViewController().invoke("{}", page, param, cb);
        assertTrue(page.isFinishing());
        for (int i = 0; i < 3; i++) {
            WebPage other = new WebPage("http://127.0.0.1/other", "O");
            if (i == 0) {
                new CloseWebPage().invoke(cb);
            } else if (i == 1) {
                new CloseAllWindow().invoke(other.activity, cb);
            } else {
                new CloseWebDialog().invoke((UiJsParam) other.js.getJsParam(), cb);
            }
            assertTrue(other.activity.isFinishing());
        }
    }

    @Test
    public void popupWindows() {
        new WebViewPopupApiModule().invoke("{\"url\":\"http://127.0.0.1/act\"}", page, cb);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("http://127.0.0.1/act", shadowOf(findWeb(popup.getWindow().getDecorView())).getLastLoadedUrl());
        new ShowAct().invoke("{\"show\":false}", cb);
        assertFalse(popup.isShowing());
        new ShowAct().invoke("{\"show\":true}", cb);
        new WebViewClosePopupApiModule().invoke("{}", page, cb);
        assertFalse(popup.isShowing());
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a2\"}", cb);
        assertEquals(0, new CloseActWindow().invoke("{}", cb).code);
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a3\"}", cb);
        assertEquals(0, new CloseWeekStarWeb().invoke(cb).code);
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a4\"}", cb);
        new OnCloseTaskWebDialog().invoke(cb);
        assertEquals("{\"code\":-1,\"data\":false}", new OnCloseTaskWebDialog().invoke(cb));
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView w = findWeb(((ViewGroup) view).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
