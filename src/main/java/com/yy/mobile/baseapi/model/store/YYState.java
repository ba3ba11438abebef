package com.yy.mobile.baseapi.model.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app state kept by YYStore (immutable; each action makes a new one). */
public class YYState {

    private final List<Long> mPollingLinkmanUids;

    public YYState() {
        this(Collections.<Long>emptyList());
    }

    public YYState(List<Long> pollingLinkmanUids) {
        mPollingLinkmanUids = Collections.unmodifiableList(new ArrayList<>(pollingLinkmanUids));
    }

    /** Users whose online state the IM polls. */
    public List<Long> getPollingLinkmanUids() {
        return mPollingLinkmanUids;
    }
}
