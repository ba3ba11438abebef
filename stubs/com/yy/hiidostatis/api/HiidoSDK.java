// Stand-in for the maker's statistics SDK (Hiido): gives the device id (hdid) and records the reported events in memory so a test or run can read them.
package com.yy.hiidostatis.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HiidoSDK {

    private static final String PREF_NAME = "hiido_sdk";
    private static final String KEY_HDID = "hdid";

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private final List<Event> mEvents = new ArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    /** The device id: made once per installation and kept in the SDK's own preferences. */
    public synchronized String getHdid(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String hdid = pref.getString(KEY_HDID, null);
        if (hdid == null) {
            hdid = UUID.randomUUID().toString().replace("-", "");
            pref.edit().putString(KEY_HDID, hdid).apply();
        }
        return hdid;
    }

    public synchronized void reportTimesEvent(long uid, String eventId, String label, Map<String, String> property) {
        mEvents.add(new Event(uid, eventId, label,
                property == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(property)));
    }

    public synchronized List<Event> getReportedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }

    public synchronized void clearReportedEvents() {
        mEvents.clear();
    }

    public static class Event {
        public final long uid;
        public final String eventId;
        public final String label;
        public final Map<String, String> property;

        Event(long uid, String eventId, String label, Map<String, String> property) {
            this.uid = uid;
            this.eventId = eventId;
            this.label = label;
            this.property = Collections.unmodifiableMap(property);
        }

        @Override
        public String toString() {
            return "Event{" + eventId + ", uid=" + uid + ", label=" + label + ", " + property + "}";
        }
    }
}
