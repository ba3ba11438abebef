// Stand-in for the app's push service: keeps the tokens that web pages register for pushes (data.registerPush).
package com.yy.mobile.push;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class PushService {

    private static final PushService INSTANCE = new PushService();

    private final List<String> mH5Tokens = new ArrayList<>();

    public static PushService get() {
        return INSTANCE;
    }

    public synchronized void registerH5Push(String token) {
        MLog.info("PushService", "registerH5Push: " + token);
        mH5Tokens.add(token);
    }

    public synchronized List<String> getH5Tokens() {
        return new ArrayList<>(mH5Tokens);
    }
}
