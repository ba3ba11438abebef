// Stand-in for the live plug-in host's channel link: joins and leaves the channels kept in AppServer; the top mic is the first of the channel's mic queue.
package com.yymobile.core.channel;

import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import java.util.List;

public class ChannelLinkCoreImpl implements IChannelLinkCore {

    private static final String TAG = "ChannelLinkCoreImpl";

    private ChannelState mState = ChannelState.No_Channel;
    private ChannelInfo mChannel;

    @Override
    public synchronized ChannelState getChannelState() {
        return mState;
    }

    @Override
    public synchronized ChannelInfo getCurrentChannelInfo() {
        return mChannel;
    }

    @Override
    public synchronized long getCurrentTopMicId() {
        if (mChannel == null) {
            return 0;
        }
        List<Long> queue = AppServer.get().micQueue(mChannel.topSid);
        return queue.isEmpty() ? 0 : queue.get(0);
    }

    @Override
    public synchronized String getTemplateId() {
        return mChannel == null ? "" : AppServer.get().getTemplateId(mChannel.topSid);
    }

    @Override
    public synchronized void leaveChannel() {
        MLog.info(TAG, "leave " + mChannel);
        mChannel = null;
        mState = ChannelState.No_Channel;
    }

    @Override
    public synchronized void joinChannel(final long topSid, final long subSid, String templateId, Object extra) {
        mState = ChannelState.Joining_Channel;
        AppServer.get().answer(() -> {
            synchronized (ChannelLinkCoreImpl.this) {
                mChannel = AppServer.get().getChannel(topSid, subSid);
                mState = mChannel == null ? ChannelState.No_Channel : ChannelState.In_Channel;
                MLog.info(TAG, "join " + topSid + "/" + subSid + ": " + mState);
            }
        });
    }
}
