/*
 * Handles the result of a request to pick up a video call. On success it passes the response data
 * to showConnecting and adds a pick-up record to CallRecordStore. On failure it logs a warning
 * with the error message, shows a toast and closes the calling screen through the manager.
 */
package app.call.event;

import app.calllog.CallRecordStore;
import app.common.LogBuffer;
import app.common.ToastHelper;
import app.network2.BaseResponseHandler;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class PickUpCallback extends BaseResponseHandler {
    public final VideoCallManager callManager;
    public final VideoCall videoCall;

    @Override
    public final void onError(@NotNull Throwable th) {
        LogBuffer logBuffer = LogBuffer.InstanceHolder.instance;
        logBuffer.logWarning("log2_VideoCallManager", "接听失败:" + th.getLocalizedMessage());
        ToastHelper.Companion.show("connect failed");
        logBuffer.logDebug("log2_VideoCallManager", "关闭呼叫/被呼叫界面");
        this.callManager.closeOnCallActivity();
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // getData is cast to Boolean, so any other payload type throws ClassCastException here,
        // before the record is added.
        this.callManager.showConnecting("主动接听", (Boolean) baseResponse.getData());
        // A null call records an empty channel name. The session id is read from the manager
        // singleton, not from the stored callManager.
        CallRecordStore.InstanceHolder.instance.addRecord("client-user-pickup-response", this.videoCall != null ? this.videoCall.getChannelName() : "", VideoCallManager.SingletonHolder.instance.clientSessionId);
    }

    public PickUpCallback(VideoCallManager videoCallManager, VideoCall call) {
        this.callManager = videoCallManager;
        this.videoCall = call;
    }
}
