package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转（issue 8 的网页页面落地前的最小版本，合并时以 issue 5/8 的为准）
 */
public class NavigationUtils {

    /** 打开支持JS的网页，标题栏显示title */
    public static void toJSSupportedWebView(Context context, String url, String title) {
        Intent intent = new Intent().setClassName(context, "com.yy.mobile.ui.sharpgirls.JSSupportedWebViewActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
