package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity;

/**
 * 页面跳转
 */
public class NavigationUtils {

    private static final String TAG = "NavigationUtils";

    /** 打开支持JS的网页 */
    public static void toJSSupportedWebView(Context context, String url) {
        toJSSupportedWebView(context, url, (String) null);
    }

    /** 打开支持JS的网页，标题栏显示title */
    public static void toJSSupportedWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, JSSupportedWebViewActivity.class);
        intent.putExtra(JSSupportedWebViewActivity.KEY_URL, url);
        intent.putExtra(JSSupportedWebViewActivity.KEY_TITLE, title);
        startWebView(context, intent);
    }

    /**
     * 打开支持JS的网页
     *
     * @param features    页面特性位
     * @param hideTitleBar 隐藏标题栏
     * @param fullScreen   全屏
     * @param showBackBtn  显示返回按钮
     */
    public static void toJSSupportedWebView(Context context, String url, int features, boolean hideTitleBar,
                                            boolean fullScreen, boolean showBackBtn) {
        Intent intent = new Intent(context, JSSupportedWebViewActivity.class);
        intent.putExtra(JSSupportedWebViewActivity.KEY_URL, url);
        intent.putExtra(JSSupportedWebViewActivity.KEY_FEATURES, features);
        intent.putExtra(JSSupportedWebViewActivity.KEY_HIDE_TITLE_BAR, hideTitleBar);
        intent.putExtra(JSSupportedWebViewActivity.KEY_FULL_SCREEN, fullScreen);
        intent.putExtra(JSSupportedWebViewActivity.KEY_SHOW_BACK_BTN, showBackBtn);
        startWebView(context, intent);
    }

    private static void startWebView(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
