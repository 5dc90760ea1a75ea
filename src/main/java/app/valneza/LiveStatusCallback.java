/*
 * Receives a broadcast live-status list, which may be null.
 */
package app.valneza;

import com.pelrito.meet.biz.live.BroadcastLiveStatus;

import java.util.List;

public interface LiveStatusCallback {
    void onLiveStatusLoaded(List<BroadcastLiveStatus> list);
}
