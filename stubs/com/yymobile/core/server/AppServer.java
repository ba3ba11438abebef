// Stand-in for the app's servers: one in-memory store (here only the task centre's state: daily tasks done per day
// and commission progress per task, per user). A test or run fills it through its own calls and empties it with reset().
package com.yymobile.core.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    private static final AppServer INSTANCE = new AppServer();

    public static AppServer get() {
        return INSTANCE;
    }

    /** uid -> taskId -> day (yyyyMMdd) the daily task was last committed. */
    private final Map<Long, Map<String, String>> mDailyTasks = new HashMap<>();
    /** uid -> taskId -> commission progress recorded. */
    private final Map<Long, Map<String, Integer>> mTaskProgress = new HashMap<>();

    private AppServer() {
    }

    public synchronized void reset() {
        mDailyTasks.clear();
        mTaskProgress.clear();
    }

    // ---- task centre ----

    /** Commits the daily task for the day; false when it was already committed that day. */
    public synchronized boolean commitDailyTask(long uid, String taskId, String day) {
        Map<String, String> tasks = mDailyTasks.get(uid);
        if (tasks == null) {
            tasks = new HashMap<>();
            mDailyTasks.put(uid, tasks);
        }
        return !day.equals(tasks.put(taskId, day));
    }

    /** The daily tasks committed on the day. */
    public synchronized List<String> getDailyTasksDone(long uid, String day) {
        List<String> done = new ArrayList<>();
        Map<String, String> tasks = mDailyTasks.get(uid);
        if (tasks != null) {
            for (Map.Entry<String, String> e : tasks.entrySet()) {
                if (day.equals(e.getValue())) {
                    done.add(e.getKey());
                }
            }
        }
        return done;
    }

    /** Adds to the task's commission progress; returns the new total. */
    public synchronized int addTaskProgress(long uid, String taskId, int progress) {
        Map<String, Integer> tasks = mTaskProgress.get(uid);
        if (tasks == null) {
            tasks = new HashMap<>();
            mTaskProgress.put(uid, tasks);
        }
        Integer old = tasks.get(taskId);
        int total = (old == null ? 0 : old) + progress;
        tasks.put(taskId, total);
        return total;
    }

    public synchronized Map<String, Integer> getTaskProgress(long uid) {
        Map<String, Integer> tasks = mTaskProgress.get(uid);
        return tasks == null ? new HashMap<String, Integer>() : new HashMap<>(tasks);
    }
}
