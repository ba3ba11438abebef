/*
 * Carries the page context that ui-module methods work on. Every instance records itself in a
 * static list in creation order, and getTop walks that list from the newest entry to find the page
 * that is still open. getWebPage and getActivity both read the context holder and return null when
 * the context is gone or is the wrong type.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.yy.mobile.js.BaseCrossProcessApiParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ui模块的JS参数：网页所在的页面（其Context）。页面实现 {@link IWebPage} 时，ui模块的方法通过它操作页面。
 */
public class UiJsParam extends BaseCrossProcessApiParam {

    /**
     * 网页页面（网页的Activity实现）
     */
    public interface IWebPage {

        WebView getWebView();

        SimpleTitleBar getTitleBar();

        /** 下拉刷新开关 */
        void setPullRefreshEnable(boolean enable);

        /** 返回键：0 网页后退（退到头再关闭），1 直接关闭页面 */
        void setPageBackMode(int mode);

        /** 是否用的是预加载（异步）的WebView */
        boolean isUsingAsynWebView();
    }

    /** 打开过的网页的参数，按打开的先后 */
    private static final List<WeakReference<UiJsParam>> sParams = new ArrayList<>();

    public UiJsParam(Context context) {
        super(context);
        synchronized (sParams) {
            // Weak references let a closed page's parameter be collected without being removed
            // from the list explicitly.
            sParams.add(new WeakReference<>(this));
        }
    }

    /** 页面，Context 不是 {@link IWebPage} 时为null */
    public IWebPage getWebPage() {
        // The holder may already be empty; a null context fails the instanceof test, so null is
        // returned.
        Context context = getContextHolder().get();
        return context instanceof IWebPage ? (IWebPage) context : null;
    }

    /** 页面的Activity，已关闭时为null */
    public Activity getActivity() {
        Context context = getContextHolder().get();
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        // A page that is finishing counts as closed, as well as one that is destroyed.
        return activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    /** 最上层（最后打开且未关闭）的网页的参数：不带参数的方法（关闭网页等）作用于它 */
    public static UiJsParam getTop() {
        synchronized (sParams) {
            // Scanning from the end finds the most recently opened page first.
            for (int i = sParams.size() - 1; i >= 0; i--) {
                UiJsParam param = sParams.get(i).get();
                if (param != null && param.getActivity() != null) {
                    return param;
                }
                // Drops the collected or closed entry; going backwards keeps the remaining indexes
                // valid after removal.
                sParams.remove(i);
            }
        }
        return null;
    }
}
