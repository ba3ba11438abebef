/*
 * A fragment that hosts a WebView with JavaScript and DOM storage turned on, and loads the URL
 * passed in through newInstance's arguments. onCreateView builds a JS bridge, adds to it a data
 * module whose callbacks are this fragment, and exposes the bridge to pages. onDestroyView
 * releases the bridge, removes it from the view and destroys the WebView, so the bridge and the
 * view live between those two calls. Page titles go to an optional listener, and a map kept per
 * fragment holds the strings the page stores and reads back. Separate static helpers turn a local
 * image or video file into a base64 JPEG thumbnail inside a JSON object.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.push.PushService;
import com.yy.mobile.ui.utils.js.v2.YYJavaScriptInterface;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsMethodManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 支持JS的网页：持有WebView，向其加入app的JS接口对象 {@link YYJavaScriptInterface}（data 模块为
 * {@link DataModule}，其回调由本页面实现，推送注册交给 {@link PushService}），页面销毁时释放各模块。
 */
public class WebViewFragment extends Fragment implements DataModule.IDataCallback {

    private static final String TAG = "WebViewFragment";

    public static final String KEY_URL = "url";

    /** 缩略图最长边 */
    private static final int THUMBNAIL_SIZE = 320;

    private WebView mWebView;
    private YYJavaScriptInterface mJsInterface;
    private String mUrl;
    private OnTitleListener mOnTitleListener;

    /** 每个页面自己的web缓存 */
    private final Map<String, String> mWebCache = new ConcurrentHashMap<>();

    public interface OnTitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * The URL is kept in the arguments Bundle rather than in a field, so it survives when the
     * system re-creates the fragment; onCreateView reads it back.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnTitleListener(OnTitleListener listener) {
        mOnTitleListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        mWebView = root.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The listener is read when each title arrives, so a listener set after the view was
        // created still receives later titles.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mOnTitleListener != null) {
                    mOnTitleListener.onReceivedTitle(title);
                }
            }
        });
        mJsInterface = new YYJavaScriptInterface(mWebView, new UiJsParam(getActivity()));
        DataModule dataModule = new DataModule(this);
        // Push registration requests that come from the page are handed to PushService's
        // registerH5Push.
        dataModule.setH5RegisterPushCallback(PushService.get()::registerH5Push);
        mJsInterface.addApiModule(dataModule);
        // The bridge is added before loadUrl below, because an interface added to a WebView is
        // only visible to pages from the next load on.
        mWebView.addJavascriptInterface(mJsInterface, YYJavaScriptInterface.JS_NAME);

        // When the URL is missing or empty, nothing is loaded and the page stays blank; a missing
        // URL leaves getUrl returning null.
        mUrl = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (mUrl != null && mUrl.length() > 0) {
            MLog.info(TAG, "load url: " + mUrl);
            mWebView.loadUrl(mUrl);
        }
        return root;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onDestroyView() {
        // The bridge is released first, then removed from the view and the view destroyed, before
        // the superclass tears the view down.
        if (mJsInterface != null) {
            mJsInterface.release();
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(YYJavaScriptInterface.JS_NAME);
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /** 网页发给服务器的数据（webDataToServer） */
    @Override
    public void onActWebData(String data) {
        // This only logs the data; nothing is sent from here.
        MLog.info(TAG, "onActWebData: " + data);
    }

    @Override
    public void updateWebCache(String key, String webCache) {
        // A null value becomes "", because ConcurrentHashMap throws NullPointerException on a null
        // value (and also on a null key).
        mWebCache.put(key, webCache == null ? "" : webCache);
    }

    @Override
    public String getWebCache(String key) {
        // A missing key also yields "", so the page cannot tell "never stored" apart from "stored
        // empty".
        String value = mWebCache.get(key);
        return value == null ? "" : value;
    }

    @Override
    public void registerCallBackEvent(String eventId, IApiModule.IJSCallback callback) {
        // The event is only logged; the callback is not kept.
        MLog.info(TAG, "registerCallBackEvent: " + eventId);
    }

    /** 调用网页的JS方法：method(param) */
    @Override
    public void invokeJs(String method, JSONObject param) {
        // This builds the script text "method(json);". For example, "onData" with {"a":1} gives
        // onData({"a":1}); and a null param gives onData();. Before onCreateView has run, the
        // bridge is null and the call does nothing.
        if (mJsInterface != null) {
            mJsInterface.evaluateJs(method + "(" + (param == null ? "" : param.toString()) + ");");
        }
    }

    /** 页面提供的 data 方法（{@link JsMethodManager} 中注册的），以本页面为 context 执行 */
    @Override
    public String invokeFromWebPage(String module, String method, String param, IApiModule.IJSCallback callback,
                                    Context context) {
        // The method is looked up by name alone; the module argument plays no part. An unknown
        // name returns "".
        IApiModule.IApiMethod apiMethod = JsMethodManager.getDataMethod(method);
        if (apiMethod == null) {
            return "";
        }
        // When no context is given, the hosting activity is used, and that is null while the
        // fragment is detached.
        return apiMethod.invoke(param, callback, context != null ? context : getActivity());
    }

    /** 视频文件的缩略图：{"uri":uri,"base64":JPEG的base64}，失败为null */
    @Nullable
    public static JSONObject handleVideoThumbnailToBase64(String uri) {
        String path = existingPath(uri);
        if (path == null) {
            return null;
        }
        // createVideoThumbnail returns null for files it cannot read, and toBase64Json then
        // returns null.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        return toBase64Json(uri, bitmap);
    }

    /** 图片文件的缩略图：{"uri":uri,"base64":JPEG的base64}，失败为null */
    @Nullable
    public static JSONObject handleImgThumbnailToBase64(String uri) {
        String path = existingPath(uri);
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills in only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 1280x960 image. With sample 1, 1280/2=640 ≥ 320, so sample becomes 2. Then
        // 1280/4=320 ≥ 320, so it becomes 4. Then 1280/8=160 stops the loop. Sample 4 decodes to
        // 320x240. If the bounds pass fails, outWidth is -1 and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return toBase64Json(uri, BitmapFactory.decodeFile(path, options));
    }

    /** uri 对应的本地文件路径，文件不存在时为null */
    private static String existingPath(String uri) {
        String path = uri == null || !uri.startsWith("file://") ? uri : uri.substring("file://".length());
        if (path == null || !new File(path).exists()) {
            MLog.warn(TAG, "file not found: " + uri);
            return null;
        }
        return path;
    }

    private static JSONObject toBase64Json(String uri, Bitmap bitmap) {
        // A null bitmap means decoding failed, and it is reported as null like a missing file.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG is written at quality 80. NO_WRAP keeps the base64 text on one line, with no
        // line breaks inside the JSON string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        try {
            JSONObject result = new JSONObject();
            result.put("uri", uri);
            result.put("base64", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            return result;
        } catch (JSONException e) {
            // A failing put is logged and reported as null, the same way as the other failures.
            MLog.error(TAG, e);
            return null;
        }
    }
}
