package com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.yy.mobile.js.BaseCrossProcessApiParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import java.lang.ref.WeakReference;

/**
 * ui模块的JS参数：网页所在的页面
 */
public class UiJsParam extends BaseCrossProcessApiParam {

    /**
     * 网页页面（网页的Fragment/Activity实现），ui模块的方法通过它操作页面
     */
    public interface IWebPage {

        Activity getActivity();

        WebView getWebView();

        SimpleTitleBar getTitleBar();

        /** 下拉刷新开关 */
        void setPullRefreshEnable(boolean enable);

        /** 返回键：0 网页后退，1 直接关闭页面 */
        void setPageBackMode(int mode);

        /** 是否用的是预加载（异步）的WebView */
        boolean isUsingAsynWebView();
    }

    /** 最近一次调用JS方法的网页：不带参数的方法（关闭网页等）作用于它 */
    private static WeakReference<IWebPage> sLastWebPage = new WeakReference<>(null);

    private final WeakReference<IWebPage> mWebPage;

    public UiJsParam(Context context) {
        this(context, null);
    }

    public UiJsParam(Context context, IWebPage webPage) {
        super(context);
        mWebPage = new WeakReference<>(webPage);
        if (webPage != null) {
            sLastWebPage = new WeakReference<>(webPage);
        }
    }

    public IWebPage getWebPage() {
        return mWebPage.get();
    }

    public static IWebPage getLastWebPage() {
        return sLastWebPage.get();
    }
}
