/*
 * Checks the ui methods that act on the hosting web screen itself: its title bar, its back and
 * right-hand buttons, and the web view's size, settings and visibility. It also covers the back
 * key, closing the screen and popup windows. Each test opens a fresh WebPage and calls a method as
 * the page script would. It then inspects the views directly, using the title bar taken from the
 * screen in open().
 */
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
import com.yy.mobile.ui.widget.SimpleTitleBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ui methods acting on the hosting web page screen, called by the page's script through ui$$Binder. */
@RunWith(RobolectricTestRunner.class)
public class UiWebPageMethodsTest {

    private WebPage web;
    private JSSupportedWebViewActivity page;
    private SimpleTitleBar bar;

    @Before
    public void open() {
        web = new WebPage("http://127.0.0.1/page", "T");
        page = web.activity;
        bar = page.getTitleBar();
    }

    private String call(String method, String params) {
        return web.call("ui", method, params);
    }

    /**
     * Looks the title view up again on each call instead of caching it.
     */
    private TextView title() {
        return bar.findViewById(SimpleTitleBar.ID_TITLE);
    }

    @Test
    public void titleBar() {
        // visible false hides the whole bar with GONE, but the title is still set.
        call("setNavigationBar", "{\"visible\":false,\"title\":\"A\"}");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("A", title().getText().toString());
        // setNavigationBarTitle also calls back with the new title.
        call("setNavigationBarTitle", "{\"title\":\"B\"}");
        assertEquals("B", title().getText().toString());
        assertEquals("cb('{\"code\":0,\"data\":\"B\"}');", web.lastScript());
        // Colours are #RRGGBB strings, so #00FF00 reads as Color.GREEN on the title text.
        // setTitleWithBackground instead paints the bar itself with a ColorDrawable.
        call("setNavigationBarAppearance", "{\"backgroundColor\":\"#FF0000\",\"titleColor\":\"#00FF00\"}");
        assertEquals(Color.GREEN, title().getCurrentTextColor());
        call("setTitleWithBackground", "{\"title\":\"C\",\"backgroundColor\":\"#0000FF\"}");
        assertEquals(Color.BLUE, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void backAndNobleButtons() {
        View back = bar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON);
        call("hideBackBtn", "{}");
        assertEquals(View.GONE, back.getVisibility());
        call("showBackBtn", "{}");
        assertEquals(View.VISIBLE, back.getVisibility());
        // The noble button is the first child of the right container. Clicking it calls back its
        // own label, and hiding it empties the container. setNavigationRightButton then fills the
        // same slot with its title.
        ViewGroup right = bar.findViewById(SimpleTitleBar.ID_RIGHT_CONTAINER);
        call("showNobleRightButton", "{}");
        assertEquals("贵族", ((TextView) right.getChildAt(0)).getText().toString());
        right.getChildAt(0).performClick();
        assertEquals("cb('{\"code\":0,\"data\":\"贵族\"}');", web.lastScript());
        call("hideNobleRightButton", "{}");
        assertEquals(0, right.getChildCount());
        call("setNavigationRightButton", "{\"title\":\"分享\"}");
        right.getChildAt(0).performClick();
        assertEquals("cb('{\"code\":0,\"data\":\"分享\"}');", web.lastScript());
    }

    @Test
    public void pageSizeAndLayout() {
        float density = page.getResources().getDisplayMetrics().density;
        WebView webView = web.webView;
        // webHeightPx takes pixels as given, while setWebViewWidth multiplies by density, so 100
        // at density 2 gives 200 px.
        call("webHeightPx", "{\"height\":300}");
        assertEquals(300, webView.getLayoutParams().height);
        call("setWebViewWidth", "{\"width\":100}");
        assertEquals(Math.round(100 * density), webView.getLayoutParams().width);
        // setLayoutPX positions the web view by margins, with x becoming leftMargin.
        call("setLayoutPX", "{\"x\":10,\"y\":20,\"width\":200,\"height\":120}");
        assertEquals(10, ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).leftMargin);
    }

    @Test
    public void pageSettingsAndBackKey() {
        call("setWebViewSettings", "{\"textZoom\":150}");
        assertEquals(150, web.webView.getSettings().getTextZoom());
        // The page's user-agent text is appended after a space to the existing string.
        call("setWebviewUA", "{\"ua\":\"yymobile/1\"}");
        assertTrue(web.webView.getSettings().getUserAgentString().endsWith(" yymobile/1"));
        SwipeRefreshLayout refresh = page.findViewById(R.id.web_refresh_layout);
        call("setPullRefreshEnable", "{\"enable\":true}");
        assertTrue(refresh.isEnabled());
        // Both asynchronous web view queries answer false, and addClientFilter echoes back the
        // filter list it was given.
        assertEquals("{\"code\":0,\"data\":false}", call("isUsingAsynWebView", "{}"));
        assertEquals("{\"code\":0,\"data\":false}", call("isClientSupportAsynWebView", "{}"));
        assertEquals("{\"code\":0,\"data\":[\"giftEvent\"]}", call("addClientFilter", "{\"filters\":[\"giftEvent\"]}"));
        // back key: mode 0 goes back in the page's history, enableGoBackAndCloseModal(false) closes at once
        shadowOf(web.webView).setCanGoBack(true);
        call("setPageBackMode", "{\"mode\":0}");
        page.onBackPressed();
        // goBack is called once and the screen stays open; enableGoBackAndCloseModal(false) also
        // hides the back button.
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        call("enableGoBackAndCloseModal", "{\"enable\":false}");
        assertEquals(View.GONE, bar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON).getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePage() {
        // ys_showTopWebView makes the web view visible after hideWebPage, and ys_closeTopWebView
        // sets it to GONE; popViewController then finishes the screen.
        call("hideWebPage", "{}");
        call("ys_showTopWebView", "{}");
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        call("ys_closeTopWebView", "{}");
        assertEquals(View.GONE, web.webView.getVisibility());
        call("popViewController", "{}");
        assertTrue(page.isFinishing());
        // Each close method gets its own fresh page, because the first page is already finishing.
        for (String close : new String[]{"closeWebPage", "closeAllWindow", "closeWebDialog"}) {
            WebPage other = new WebPage("http://127.0.0.1/other", "O");
            other.call("ui", close, "{}");
            assertTrue(close, other.activity.isFinishing());
        }
    }

    @Test
    public void popupWindows() {
        // The popup is a dialog with its own web view, found by searching the dialog's view tree.
        // showAct false hides it, and closeWebPopupWindow hides it again after showAct true.
        call("showWebPopupWindow", "{\"url\":\"http://127.0.0.1/act\"}");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("http://127.0.0.1/act", shadowOf(findWeb(popup.getWindow().getDecorView())).getLastLoadedUrl());
        call("showAct", "{\"show\":false}");
        assertFalse(popup.isShowing());
        call("showAct", "{\"show\":true}");
        call("closeWebPopupWindow", "{}");
        assertFalse(popup.isShowing());
        call("openActWindow", "{\"url\":\"http://127.0.0.1/a4\"}");
        call("onCloseTaskWebDialog", "{}");
        // With the act window already closed by the first call, a second onCloseTaskWebDialog
        // answers -1 with data false.
        assertEquals("{\"code\":-1,\"data\":false}", call("onCloseTaskWebDialog", "{}"));
    }

    /**
     * Depth-first search returning the first WebView in the tree, or null if there is none.
     */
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
