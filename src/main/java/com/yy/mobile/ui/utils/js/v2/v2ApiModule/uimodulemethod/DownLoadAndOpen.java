/*
 * Downloads a file named in a web page's JSON parameter into a "download" folder under the app
 * cache directory, then asks the system to view it with an ACTION_VIEW intent. invoke parses url
 * and the optional fileName and picks a context. It then starts a worker thread and returns
 * "downloading" at once. The thread runs download, then posts to the main thread, which calls
 * open. That step answers the callback with the absolute path on success, or with the url and code
 * -1. The File built in invoke is the only thing download and open share.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（url，存为 fileName，默认取url的文件名）到app的下载目录，再用系统里能打开它的应用打开；
 * 下载完成回调 {path}，失败 code -1
 */
public class DownLoadAndOpen {

    private static final String TAG = "DownLoadAndOpen";

    @JsMethod(module = "ui", methodName = "downLoadAndOpen")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CONTEXT) Context context,
                             @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                             @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            final String url = json.getString("url");
            String name = json.optString("fileName", Uri.parse(url).getLastPathSegment());
            // The page's activity is used when both uiJsParam and its activity are non-null;
            // otherwise the injected context, passed through JsResult.context, is used. The chosen
            // context supplies both the cache directory and the launch in open.
            final Context ctx = uiJsParam != null && uiJsParam.getActivity() != null ? uiJsParam.getActivity()
                    : JsResult.context(context);
            // new File(name).getName() keeps only the last path component, so a fileName such as
            // "../x/y.apk" is stored as "y.apk" directly inside cache/download.
            final File file = new File(new File(ctx.getCacheDir(), "download"), new File(name).getName());
            // The network work runs on its own thread named after TAG; the outcome reaches the
            // page later through the callback, not through the returned value.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean ok = download(url, file);
                    // The open step and the callback are posted to the main looper, so they run on
                    // the UI thread after the download ends; open is skipped when the download
                    // failed, through the && short circuit.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok && open(ctx, file)) {
                                JsResult.answer(callback, 0, JsResult.map("path", file.getAbsolutePath()));
                            } else {
                                JsResult.answer(callback, -1, url);
                            }
                        }
                    });
                }
            }, TAG).start();
            // Code 0 here only means the download was started; success or failure arrives later
            // through the callback.
            return JsResult.result(null, 0, "downloading");
        } catch (Exception e) {
            MLog.error(TAG, "downLoadAndOpen error", e);
            // Bad JSON or a missing url lands here and reports -1 with the exception message; no
            // thread has been started in that case.
            return JsResult.result(callback, -1, e.getMessage());
        }
    }

    /**
     * Returns true only after a 200 response has been copied completely into file; any other
     * status or any exception returns false. An existing file with the same name is overwritten by
     * FileOutputStream.
     */
    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            // Creates cache/download on first use; the result of mkdirs is ignored, and if the
            // folder cannot be made, opening the output stream throws and is caught below.
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404, returns false before the file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                MLog.error(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream; the loop stops on any count not above zero.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            MLog.info(TAG, "downloaded " + url + " to " + file);
            return true;
        } catch (Exception e) {
            MLog.error(TAG, "download " + url + " failed", e);
            return false;
        } finally {
            // disconnect in finally releases the connection on every path, including the early
            // return for a non-200 status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds a content Uri for file through the FileProvider whose authority is the package name
     * plus ".unionyy.fileprovider". It then guesses a MIME type from the extension and launches a
     * viewer. Returns false when the provider does not cover the file, otherwise whatever
     * JsResult.start reports.
     */
    private static boolean open(Context context, File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri;
        try {
            // getUriForFile throws IllegalArgumentException when none of that provider's
            // configured paths contains the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".unionyy.fileprovider", file);
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "no file provider for " + file, e);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return JsResult.start(TAG, context, intent);
    }
}
