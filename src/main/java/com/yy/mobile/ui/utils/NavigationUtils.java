/*
 * Static helpers that build intents and start pages. One opens a host activity by class name, one
 * opens the live plug-in's replay through a core lookup, several open the JS web page activity
 * with options, and one opens the login screen through a Small action. Starts from a context that
 * is not an Activity add FLAG_ACTIVITY_NEW_TASK, because Android requires it when the start does
 * not come from an activity's task.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yy.android.small.Small;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.ILivePluginCore;

/**
 * 页面跳转
 */
public class NavigationUtils {

    private static final String TAG = "NavigationUtils";

    /** The host app's page of an anchor's works kept for one reason. */
    public static final String ANCHOR_WORKS_DETAIL_ACTIVITY = "com.yy.mobile.ui.profile.anchor.AnchorWorksDetailActivity";

    /**
     * The target is named by class in the context's own package, so it resolves in the running app
     * with no compile-time reference. The extra keys must match what that activity reads.
     */
    public static void toAnchorWorksDetailActivity(Context context, long anchorUid, String storeReason) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), ANCHOR_WORKS_DETAIL_ACTIVITY);
        intent.putExtra("extra_anchor_uid", anchorUid);
        intent.putExtra("extra_store_reason", storeReason);
        // Without NEW_TASK, startActivity from an application or service context throws an
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the live plug-in's replay player (after the host loaded the plug-in). */
    public static void toMobileLiveReplayWithTitle(final Context context, final String liveId, final long anchorUid,
                                                   final String videoUrl, final String imageUrl, final String title,
                                                   final int from) {
        // When the live plug-in core is not available, the call is logged and nothing opens.
        final ILivePluginCore core = ICoreManagerBase.getCore(ILivePluginCore.class);
        if (core == null) {
            MLog.error(TAG, "toMobileLiveReplayWithTitle: no live plug-in");
            return;
        }
        // Opening is wrapped in a Runnable so it can be deferred. With an Activity, the Runnable
        // is handed to PluginHelper.gotoLivePlugin together with that activity.
        Runnable open = new Runnable() {
            @Override
            public void run() {
                core.toMobileLiveReplay(context, liveId, anchorUid, videoUrl, imageUrl, title, from);
            }
        };
        if (context instanceof Activity) {
            PluginHelper.gotoLivePlugin((Activity) context, open);
        } else {
            // Without an Activity, the replay is opened at once, and the core receives the plain
            // context.
            open.run();
        }
    }
    /** Small action of the host's login screen. */
    public static final String ACTION_LOGIN = "LOGIN_ACTIVITY";

    /** 打开支持JS的网页 */
    public static void toJSSupportedWebView(Context context, String url) {
        // A null title is put in the intent as the title extra.
        toJSSupportedWebView(context, url, null);
    }

    /** 打开支持JS的网页，标题栏显示title */
    public static void toJSSupportedWebView(Context context, String url, String title) {
        // An explicit intent to JSSupportedWebViewActivity; the extra keys come from that class.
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

    /**
     * Shared by both web-page variants, so the NEW_TASK rule is applied in one place.
     */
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
        // An implicit action rather than a class: Small.startAction resolves it with the given
        // activity. The extras use the keys "back_to_caller" and "from_guide".
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("back_to_caller", backToCaller);
        intent.putExtra("from_guide", fromGuide);
        Small.startAction(intent, activity);
    }
}
