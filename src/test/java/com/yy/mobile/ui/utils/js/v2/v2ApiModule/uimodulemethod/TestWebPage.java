package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/** A web page screen for the ui methods: title bar over a WebView; forwards picture results as a page does. */
public class TestWebPage extends Activity implements UiJsParam.IWebPage {

    SimpleTitleBar titleBar;
    WebView webView;
    boolean pullRefresh = true;
    int backMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new SimpleTitleBar(this);
        titleBar.setLeftBtn(android.R.drawable.ic_menu_revert, null);
        root.addView(titleBar);
        FrameLayout container = new FrameLayout(this);
        webView = new WebView(this);
        container.addView(webView);
        root.addView(container);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OpenCameraOrAlbum.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public SimpleTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    @Override
    public void setPageBackMode(int mode) {
        backMode = mode;
    }

    @Override
    public boolean isUsingAsynWebView() {
        return false;
    }
}
