package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 支持JS的网页页面：标题栏 + {@link WebViewFragment}，由 NavigationUtils.toJSSupportedWebView 打开。
 */
public class JSSupportedWebViewActivity extends BaseActivity<Object, Object> {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_js_supported_web_view);

        mTitleBar = findViewById(R.id.web_title_bar);
        final String title = getIntent().getStringExtra(KEY_TITLE);
        mTitleBar.setTitlte(title == null ? "" : title);
        if (getIntent().getBooleanExtra(KEY_HIDE_TITLE_BAR, false)) {
            mTitleBar.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra(KEY_SHOW_BACK_BTN, true)) {
            mTitleBar.setLeftBtn(R.drawable.web_title_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mWebViewFragment == null) {
            mWebViewFragment = WebViewFragment.newInstance(getIntent().getStringExtra(KEY_URL));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_fragment_container, mWebViewFragment, FRAGMENT_TAG)
                    .commitNow();
        }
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
}
