package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yy.android.small.Small;
import com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity;

/**
 * 页面跳转
 */
public class NavigationUtils {

    private static final String TAG = "NavigationUtils";

    /** Small action of the host's login screen. */
    public static final String ACTION_LOGIN = "LOGIN_ACTIVITY";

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

    /**
     * 打开登录页（宿主的登录插件，经 Small 交给宿主）
     *
     * @param backToCaller 登录后回到调用页
     * @param fromGuide    从引导页进入
     */
    public static void toLogin(Activity activity, boolean backToCaller, boolean fromGuide) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("back_to_caller", backToCaller);
        intent.putExtra("from_guide", fromGuide);
        Small.startAction(intent, activity);
    }
}
