// Stand-in for the maker's plug-in framework (Small): startAction hands an Intent to the host app, which runs the
// action (join a channel, open a plug-in...). Here there is no host app: the intents are recorded, nothing is started.
package com.yy.android.small;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Small {

    private static final List<Intent> STARTED_ACTIONS = new ArrayList<>();

    /** Hands the intent to the host app; true when it was taken. */
    public static boolean startAction(Intent intent, Context context) {
        synchronized (STARTED_ACTIONS) {
            STARTED_ACTIONS.add(new Intent(intent));
        }
        return true;
    }

    /** The intents handed to the host so far, oldest first. */
    public static List<Intent> getStartedActions() {
        synchronized (STARTED_ACTIONS) {
            return new ArrayList<>(STARTED_ACTIONS);
        }
    }

    public static void clearStartedActions() {
        synchronized (STARTED_ACTIONS) {
            STARTED_ACTIONS.clear();
        }
    }
}
