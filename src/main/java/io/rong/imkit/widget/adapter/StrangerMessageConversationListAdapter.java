/*
 * Keeps a map from target user id to channel id, which setLiveStatus rebuilds and getLiveChannel
 * reads. The map holds no state beyond the last list given.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;

import com.pelrito.meet.biz.live.BroadcastLiveStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversation rows of the stranger page, which also knows which targets are live now and in
 * which channel.
 */
public class StrangerMessageConversationListAdapter extends ConversationListAdapter {
    /**
     * userId to channelId from the last setLiveStatus call.
     */
    private final Map<String, String> liveChannels = new HashMap<>();

    public StrangerMessageConversationListAdapter(Context context) {
        super(context);
    }

    /** Replaces the live status of every target; null means nobody is known to be live. */
    public void setLiveStatus(List<BroadcastLiveStatus> statuses) {
        // Clearing first means a target missing from the new list is no longer live.
        liveChannels.clear();
        if (statuses != null) {
            for (BroadcastLiveStatus status : statuses) {
                // Null entries and entries without a user id are skipped. If a user id appears
                // twice, the later channel wins.
                if (status != null && status.getUserId() != null) {
                    // A null channel id is stored, so getLiveChannel gives null for that target
                    // just as it does for one that isn't live.
                    liveChannels.put(status.getUserId(), status.getChannelId());
                }
            }
        }
    }

    /** The channel targetId is live in, or null. */
    public String getLiveChannel(String targetId) {
        return liveChannels.get(targetId);
    }
}
