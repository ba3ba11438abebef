// Stand-in for the app's feedback server: a small HTTP server on loopback that takes the multipart feedback upload, keeps the `nyy` field, the `hdid` header and the uploaded zip, and answers {"code":..., "data":{"logUrl":...}} with the code it is set to (success or refusal), without "data" when told. Started by the test or run that needs it.
package com.yymobile.core.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackServer {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final List<Upload> mUploads = Collections.synchronizedList(new ArrayList<Upload>());
    private volatile String mAnswerCode = "0";
    private volatile boolean mAnswerData = true;
    private HttpServer mServer;

    public static class Upload {
        public String nyy;
        public String hdid;
        public String fileName;
        public byte[] file;
        public String logUrl;
    }

    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/userFeedback", this::handleUpload);
        mServer.start();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    /** The address to set as FeedbackData.uploadUrl. */
    public String getUploadUrl() {
        return base() + "/userFeedback";
    }

    /** The code the next uploads are answered with: the flavour's success code, or any other to refuse. */
    public void setAnswerCode(String code) {
        mAnswerCode = code;
    }

    /** false: the next answers carry no "data" object. */
    public void setAnswerData(boolean answerData) {
        mAnswerData = answerData;
    }

    /** The uploads received so far, oldest first. */
    public List<Upload> getUploads() {
        synchronized (mUploads) {
            return new ArrayList<>(mUploads);
        }
    }

    private String base() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private void handleUpload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Upload upload = new Upload();
        upload.hdid = exchange.getRequestHeaders().getFirst("hdid");
        byte[] delim = ("--" + type.substring(type.indexOf("boundary=") + "boundary=".length()))
                .getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && body[pos + delim.length] != '-') {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            byte[] content = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (fileName.find()) {
                upload.fileName = fileName.group(1);
                upload.file = content;
            } else if (name.find() && "nyy".equals(name.group(1))) {
                upload.nyy = new String(content, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        synchronized (mUploads) {
            upload.logUrl = base() + "/logs/" + mUploads.size() + ".zip";
            mUploads.add(upload);
        }
        JsonObject data = new JsonObject();
        data.addProperty("logUrl", upload.logUrl);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", mAnswerCode);
        if (mAnswerData) {
            answer.add("data", data);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
