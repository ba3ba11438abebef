package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ui methods acting on the hosting web page, called as the binder calls them with the page's UiJsParam. */
@RunWith(RobolectricTestRunner.class)
public class UiWebPageMethodsTest {

    private TestWebPage page;
    private UiJsParam param;
    private final List<String> calls = new ArrayList<>();
    private final IApiModule.IJSCallback cb = calls::add;

    @Before
    public void open() {
        page = Robolectric.buildActivity(TestWebPage.class).setup().get();
        param = new UiJsParam(page);
    }

    private String last() {
        return calls.get(calls.size() - 1);
    }

    private TextView title() {
        return page.titleBar.findViewById(SimpleTitleBar.ID_TITLE);
    }

    @Test
    public void titleBar() {
        new SetNavigationBar().invoke("{\"visible\":false,\"title\":\"A\"}", param, cb);
        assertEquals(View.GONE, page.titleBar.getVisibility());
        assertEquals("A", title().getText().toString());
        new OnSetNavigationBarTitle().invoke("{\"title\":\"B\"}", param, cb);
        assertEquals("B", title().getText().toString());
        assertEquals("'{\"code\":0,\"data\":\"B\"}'", last());
        new SetNavigationBarAppearance().invoke("{\"backgroundColor\":\"#FF0000\",\"titleColor\":\"#00FF00\"}",
                page, param, cb);
        assertEquals(Color.RED, ((ColorDrawable) page.titleBar.getBackground()).getColor());
        assertEquals(Color.GREEN, title().getCurrentTextColor());
        new SetTitleWithBackground().invoke("{\"title\":\"C\",\"backgroundColor\":\"#0000FF\"}", page, param, cb);
        assertEquals("C", title().getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) page.titleBar.getBackground()).getColor());
    }

    @Test
    public void backAndNobleButtons() {
        View back = page.titleBar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON);
        new HideBackBtn().invoke(page, param, cb);
        assertEquals(View.GONE, back.getVisibility());
        new ShowBackBtn().invoke(page, param, cb);
        assertEquals(View.VISIBLE, back.getVisibility());
        ViewGroup right = page.titleBar.findViewById(SimpleTitleBar.ID_RIGHT_CONTAINER);
        new OnShowNobleRightButton().invoke(param, cb);
        assertEquals("贵族", ((TextView) right.getChildAt(0)).getText().toString());
        new OnHideNobleRightButton().invoke(param, cb);
        assertEquals(0, right.getChildCount());
        assertEquals("'{\"code\":0}'", last());
    }

    @Test
    public void rightButtonClickCallsBackIntoThePage() {
        new SetNavigationRightButton().invoke("{\"title\":\"分享\"}", page, param, cb);
        assertTrue(calls.isEmpty());
        ViewGroup right = page.titleBar.findViewById(SimpleTitleBar.ID_RIGHT_CONTAINER);
        right.getChildAt(0).performClick();
        assertEquals("'{\"code\":0,\"data\":\"分享\"}'", last());
    }

    @Test
    public void pageSizeAndLayout() {
        float density = page.getResources().getDisplayMetrics().density;
        WebView web = page.webView;
        new WebHeightPx().invoke("{\"height\":300}", param, cb);
        assertEquals(300, web.getLayoutParams().height);
        new SetWebViewWidth().invoke("{\"width\":100}", cb);
        assertEquals(Math.round(100 * density), web.getLayoutParams().width);
        new SetWebViewHeight().invoke("{\"height\":50}", cb);
        assertEquals(Math.round(50 * density), web.getLayoutParams().height);
        new SetLayoutPX().invoke("{\"x\":10,\"y\":20,\"width\":200,\"height\":120}", cb);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals("'{\"code\":0,\"data\":{\"width\":200,\"height\":120}}'", last());
        new SetLayout().invoke("{\"x\":10}", cb);
        assertEquals(Math.round(10 * density), ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).leftMargin);
    }

    @Test
    public void pageSettings() {
        new SetWebViewSettings().invoke("{\"textZoom\":150}", param, cb);
        assertEquals(150, page.webView.getSettings().getTextZoom());
        new SetWebviewUA().invoke("{\"ua\":\"yymobile/1\"}", param, cb);
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" yymobile/1"));
        new SetPullRefreshEnable().invoke("{\"enable\":false}", param, cb);
        assertFalse(page.pullRefresh);
        new SetPageBackMode().invoke("{\"mode\":1}", cb);
        assertEquals(1, page.backMode);
        new LiveUi().enableGoBackAndCloseModal("{\"enable\":true}", cb);
        assertEquals(0, page.backMode);
        assertEquals("{\"code\":0,\"data\":false}", new IsUsingAsynWebView().invoke(param, null));
        assertEquals("{\"code\":0,\"data\":true}", new IsClientSupportAsynWebView().invoke(param, null));
        new AddClientFilter().addClientFilter("{\"filters\":[\"giftEvent\"]}", cb, param);
        assertTrue(AddClientFilter.accepts(page, "giftEvent"));
        assertFalse(AddClientFilter.accepts(page, "other"));
    }

    @Test
    public void closingThePage() {
        new HideWebPage().invoke(cb);
        assertEquals(View.GONE, page.webView.getVisibility());
        new OnYsShowTopWebView().invoke(cb);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        new OnYsCloseTopWebView().invoke(cb);
        assertEquals(View.GONE, page.webView.getVisibility());
        new PopViewController().invoke("{}", page, param, cb);
        assertTrue(page.isFinishing());
        assertEquals("'{\"code\":0,\"data\":\"close\"}'", last());
        for (int i = 0; i < 3; i++) {
            TestWebPage other = Robolectric.buildActivity(TestWebPage.class).setup().get();
            UiJsParam otherParam = new UiJsParam(other);
            if (i == 0) {
                new CloseWebPage().invoke(cb);
            } else if (i == 1) {
                new CloseAllWindow().invoke(other, cb);
            } else {
                new CloseWebDialog().invoke(otherParam, cb);
            }
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void popupWindows() {
        new WebViewPopupApiModule().invoke("{\"url\":\"http://127.0.0.1/act\"}", page, cb);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("http://127.0.0.1/act", shadowOf(findWeb(popup)).getLastLoadedUrl());
        new ShowAct().invoke("{\"show\":false}", cb);
        assertFalse(popup.isShowing());
        new ShowAct().invoke("{\"show\":true}", cb);
        assertTrue(popup.isShowing());
        new WebViewClosePopupApiModule().invoke("{}", page, cb);
        assertFalse(popup.isShowing());
        assertEquals("'{\"code\":0,\"data\":true}'", last());
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a2\"}", cb);
        assertEquals(0, new CloseActWindow().invoke("{}", cb).code);
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a3\"}", cb);
        assertEquals(0, new CloseWeekStarWeb().invoke(cb).code);
        new OpenActWindow().invoke("{\"url\":\"http://127.0.0.1/a4\"}", cb);
        new OnCloseTaskWebDialog().invoke(cb);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("{\"code\":-1,\"data\":false}", new OnCloseTaskWebDialog().invoke(cb));
    }

    private static WebView findWeb(Dialog dialog) {
        return findWeb(dialog.getWindow().getDecorView());
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
