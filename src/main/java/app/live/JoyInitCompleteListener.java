/*
 * Receives the BriroTec SDK initialisation result. An error only writes its code to the debug
 * LogBuffer, and completion replaces the activity's gameList with the returned list.
 */
package app.live;

import com.brirotec.android.JoyCallBackListener;
import com.brirotec.android.model.JoyGameInfoModel;
import com.pelrito.meet.biz.live.LiveRoomActivity;

import java.util.List;

import app.common.LogBuffer;

public final class JoyInitCompleteListener extends JoyCallBackListener.OnInitCompleteListener {
    public final LiveRoomActivity activity;

    public JoyInitCompleteListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onError(int i) {
        LogBuffer instance = LogBuffer.Holder.INSTANCE;
        instance.logDebug("LiveRoomActivity", "BriroTec onError{" + i + "}");
    }

    @Override
    public final void onComplete(int i, List<JoyGameInfoModel> list) {
        // The list is stored as given, so later readers of gameList see exactly what the SDK
        // returned.
        this.activity.gameList = list;
    }
}
