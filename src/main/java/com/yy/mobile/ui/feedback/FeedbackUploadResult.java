/*
 * Public fields named after the reply's JSON keys: code is kept as a string, and logUrl is nested
 * under data.
 */
package com.yy.mobile.ui.feedback;

import com.yy.mobile.util.DontProguardClass;

/**
 * 反馈服务的应答 {"code":..., "data":{"logUrl":...}}
 */
@DontProguardClass
public class FeedbackUploadResult {
    public String code;
    public Data data;

    @DontProguardClass
    public static class Data {
        public String logUrl;
    }
}
