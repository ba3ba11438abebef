// Stand-in for the app's feedback server: a small HTTP server on loopback that takes the multipart feedback upload, keeps the `nyy` field, the `hdid` header and the uploaded zip, serves the kept zip at the logUrl it answers, and answers {"code":..., "data":{"logUrl":...}} with the code it is set to (success or refusal). Started by the test or run that needs it.
package com.yymobile.core.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
    private HttpServer mServer;

    /** One upload as the server received it. */
    public static class Upload {
        public String nyy;
        public String hdid;
        public String fileName;
        public byte[] file;
        public String logUrl;
    }

    /** Starts on a free loopback port. */
    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/userFeedback", this::handleUpload);
        mServer.createContext("/logs/", this::handleLog);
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
        byte[] body = readAll(exchange.getRequestBody());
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
        answer.add("data", data);
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleLog(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int index = Integer.parseInt(path.substring("/logs/".length(), path.length() - ".zip".length()));
        List<Upload> uploads = getUploads();
        if (index < uploads.size() && uploads.get(index).file != null) {
            send(exchange, 200, uploads.get(index).file);
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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
