/*
 * Web page screen with a title bar, pull-to-refresh and a WebViewFragment. It also exposes the
 * IWebPage hooks a page's scripts use through the ui module. Intent extras decide full screen,
 * title, title bar visibility and the back button. The refresh gesture, the back key and the
 * camera/album result are all routed to the fragment's WebView.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 支持JS的网页页面：标题栏 + {@link WebViewFragment}，由 NavigationUtils.toJSSupportedWebView 打开。
 */
public class JSSupportedWebViewActivity extends BaseActivity<Object, Object> implements UiJsParam.IWebPage {

    private static final String TAG = "JSSupportedWebViewActivity";

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    /** 页面特性位 */
    public static final String KEY_FEATURES = "web_features";
    public static final String KEY_HIDE_TITLE_BAR = "hide_title_bar";
    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String KEY_SHOW_BACK_BTN = "show_back_btn";

    private static final String FRAGMENT_TAG = "web_view_fragment";

    private SimpleTitleBar mTitleBar;
    private WebViewFragment mWebViewFragment;
    private SwipeRefreshLayout mRefreshLayout;
    /** 返回键：0 网页后退（退到头再关闭），1 直接关闭（默认） */
    private int mPageBackMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_FULL_SCREEN, false)) {
            // The full-screen flag is added before setContentView.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_js_supported_web_view);

        mTitleBar = findViewById(R.id.web_title_bar);
        mRefreshLayout = findViewById(R.id.web_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWebView().reload();
                // The spinner is hidden immediately, not when the reload finishes.
                mRefreshLayout.setRefreshing(false);
            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Pull-to-refresh starts only when the page is scrolled to its top; a scrolled
                // page takes the drag as a normal scroll.
                return getWebView() != null && getWebView().getScrollY() > 0;
            }
        });
        final String title = getIntent().getStringExtra(KEY_TITLE);
        mTitleBar.setTitlte(title == null ? "" : title);
        if (getIntent().getBooleanExtra(KEY_HIDE_TITLE_BAR, false)) {
            mTitleBar.setVisibility(View.GONE);
        }
        // The back button is shown unless the extra is explicitly false.
        if (getIntent().getBooleanExtra(KEY_SHOW_BACK_BTN, true)) {
            mTitleBar.setLeftBtn(R.drawable.web_title_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // After recreation the fragment manager has already restored the fragment under
        // FRAGMENT_TAG, so a new one is created only on first launch.
        if (mWebViewFragment == null) {
            mWebViewFragment = WebViewFragment.newInstance(getIntent().getStringExtra(KEY_URL));
            // commitNow adds the fragment before onCreate goes on, rather than later.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_fragment_container, mWebViewFragment, FRAGMENT_TAG)
                    .commitNow();
        }
        // Runs on every onCreate, so a restored fragment also gets the title listener again.
        if (TextUtils.isEmpty(title)) {
            // 没有给标题时用网页的标题
            mWebViewFragment.setOnTitleListener(new WebViewFragment.OnTitleListener() {
                @Override
                public void onReceivedTitle(String pageTitle) {
                    mTitleBar.setTitlte(pageTitle);
                }
            });
        }
    }

    public SimpleTitleBar getTitleBar() {
        return mTitleBar;
    }

    public WebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    // ---- UiJsParam.IWebPage: the ui module's methods act on this page ----

    @Override
    public WebView getWebView() {
        return mWebViewFragment == null ? null : mWebViewFragment.getWebView();
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setPageBackMode(int mode) {
        mPageBackMode = mode;
    }

    @Override
    public boolean isUsingAsynWebView() {
        // Always false for this page.
        return false;
    }

    @Override
    public void onBackPressed() {
        WebView webView = getWebView();
        // In mode 0 the back key walks back through the page history; once the history is
        // exhausted, or in mode 1, the activity handles back normally.
        if (mPageBackMode == 0 && webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 网页调 openCameraOrAlbum 选的图片
        OpenCameraOrAlbum.onActivityResult(requestCode, resultCode, data);
    }
}
