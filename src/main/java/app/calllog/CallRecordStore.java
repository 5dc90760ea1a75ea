/*
 * Keeps call action records in memory on a shared singleton. Every entry point ends in addRecord,
 * which builds a VideoChatRecord from the action, channel and session id and appends it. logAction
 * and logChannelAction take the session id, and for logAction also the channel, from
 * VideoCallManager's singleton.
 */
package app.calllog;

import app.call.event.VideoCallManager;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.network.VideoChatRecord;

import java.util.ArrayList;

public final class CallRecordStore {
    /**
     * Records stay in insertion order, and a repeated action becomes a separate entry.
     */
    public ArrayList<VideoChatRecord> records = new ArrayList<>();

    public static final class InstanceHolder {
        public static CallRecordStore instance = new CallRecordStore();
    }

    public final void logAction(String actionName) {
        String channelName;
        // With no current call the channel falls back to an empty string, so the record is still
        // added.
        VideoCall videoCall = VideoCallManager.SingletonHolder.instance.videoCall;
        if (videoCall != null) {
            channelName = videoCall.getChannelName();
        } else {
            channelName = "";
        }
        addRecord(actionName, channelName, VideoCallManager.SingletonHolder.instance.clientSessionId);
    }

    public final void logChannelAction(String actionName, String channelName) {
        addRecord(actionName, channelName, VideoCallManager.SingletonHolder.instance.clientSessionId);
    }

    public final void addRecord(String actionName, String channelName, String clientSessionId) {
        VideoChatRecord videoChatRecord = new VideoChatRecord();
        videoChatRecord.setActionName(actionName);
        videoChatRecord.setChannelName(channelName);
        videoChatRecord.setClientSessionId(clientSessionId);
        this.records.add(videoChatRecord);
    }
}
