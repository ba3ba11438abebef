// Stand-in for the maker's plug-in framework (Small): startAction hands an Intent to the host app, which runs the
// action (join a channel, open a plug-in...). Here there is no host app: the intents are recorded, nothing is started.
package com.yy.android.small;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Small {

    private static final List<Intent> STARTED_ACTIONS = new ArrayList<>();

    public static synchronized boolean startAction(Intent intent, Context context) {
        STARTED_ACTIONS.add(new Intent(intent));
        return true;
    }

    public static synchronized List<Intent> getStartedActions() {
        return new ArrayList<>(STARTED_ACTIONS);
    }

    public static synchronized void clearStartedActions() {
        STARTED_ACTIONS.clear();
    }
}
