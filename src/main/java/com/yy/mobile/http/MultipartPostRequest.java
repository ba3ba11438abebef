/*
 * Uploads text and file fields as a multipart/form-data POST and returns the response body as
 * text. performRequest first builds each part's header bytes and sums the exact body length. It
 * then streams the heads, the file contents and the closing boundary in that order, reporting
 * progress while file bytes go out. Non-2xx responses and I/O failures both surface as
 * RequestError.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data 的 POST 请求: 文本字段和文件字段, 返回服务器的应答文本
 */
public class MultipartPostRequest extends Request<String> {

    private static final String TAG = "MultipartPostRequest";

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;
    private static final String CRLF = "\r\n";

    private final RequestParam mParam;

    public MultipartPostRequest(String url, RequestParam param, ResponseListener<String> successListener,
                                ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(url, successListener, errorListener, progressListener);
        mParam = param;
    }

    @Override
    protected String performRequest() throws RequestError {
        // A new boundary for each request: "----YYMobileBoundary" plus the 32 hex digits of a UUID
        // with its dashes removed.
        String boundary = "----YYMobileBoundary" + UUID.randomUUID().toString().replace("-", "");
        // 各段的头部和结尾, 文件内容在写出时再读
        List<byte[]> heads = new ArrayList<>();
        // Runs parallel to heads. A null entry marks a text part, whose value is already inside
        // its head bytes. A FileWrapper entry marks a part whose file is read while writing.
        List<RequestParam.FileWrapper> files = new ArrayList<>();
        long total = 0;
        // Text fields go before every file field, each group in its param's insertion order.
        for (Map.Entry<String, String> e : mParam.getUrlParams().entrySet()) {
            byte[] part = ("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + CRLF
                    + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                    + e.getValue() + CRLF).getBytes(StandardCharsets.UTF_8);
            heads.add(part);
            files.add(null);
            total += part.length;
        }
        for (Map.Entry<String, RequestParam.FileWrapper> e : mParam.getFileParams().entrySet()) {
            byte[] head = ("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().fileName + "\"" + CRLF
                    + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes(StandardCharsets.UTF_8);
            heads.add(head);
            files.add(e.getValue());
            // The file's size is taken now, so its length must not change before it is sent. For
            // example, a 120-byte head and a 1000-byte file add 1122, which includes the trailing
            // CRLF.
            total += head.length + e.getValue().file.length() + CRLF.length();
        }
        byte[] end = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        total += end.length;

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(getUrl()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            synchronized (getHeaders()) {
                for (Map.Entry<String, String> h : getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            // Fixed-length streaming sends the body without buffering it. The bytes written must
            // add up to exactly total, or the connection fails.
            conn.setFixedLengthStreamingMode(total);

            long sent = 0;
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[64 * 1024];
            for (int i = 0; i < heads.size(); i++) {
                out.write(heads.get(i));
                sent += heads.get(i).length;
                RequestParam.FileWrapper file = files.get(i);
                if (file != null) {
                    InputStream in = new FileInputStream(file.file);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            sent += n;
                            // Progress is reported only while file bytes are written, so a request
                            // with only text fields reports none.
                            postProgress(sent, total);
                        }
                    } finally {
                        in.close();
                    }
                    // Closes the file part. It is counted in total as CRLF.length(), which equals
                    // its byte count because CRLF is ASCII.
                    out.write(CRLF.getBytes(StandardCharsets.UTF_8));
                    sent += CRLF.length();
                }
            }
            out.write(end);
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            // On an error status the error stream can be null, which yields empty text.
            InputStream body = code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream();
            String text = body == null ? "" : readText(body);
            MLog.info(TAG, "response " + code + " from " + getUrl());
            if (code < 200 || code >= 300) {
                // RequestError is not an IOException, so it passes through the catch below
                // unchanged, carrying the status code and the body text.
                throw new RequestError(code, text);
            }
            return text;
        } catch (IOException e) {
            // Network failures become a RequestError with status code 0, and the cause is kept.
            throw new RequestError("network error: " + e, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        // Reads the whole stream and decodes it as UTF-8, closing the stream even when reading
        // fails.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
