/*
 * Handles the reply to a hang-up request for one call id. Errors are only logged, and every reply
 * is recorded against the call id in the call record store. A non-zero code with a message is
 * shown to the user as a toast.
 */
package app.call.event;

import app.calllog.CallRecordStore;
import app.common.LogBuffer;
import app.common.ToastHelper;
import app.network2.BaseResponseHandler;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class VideoHangUpCallback extends BaseResponseHandler {
    public final String callId;

    public VideoHangUpCallback(String callId) {
        this.callId = callId;
    }

    /**
     * The base handler's onError is not called here, so only this log runs.
     */
    @Override
    public final void onError(@NotNull Throwable e) {
        LogBuffer.Holder.instance.d("log2_VideoCallManager", e.getMessage());
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        LogBuffer.Holder.instance.i("log2_VideoCallManager", "调用挂机接口结果：" + response);
        // Recorded even for a null response or a failure code.
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-hangup-response", callId);
        if (response != null && response.getCode() != 0 && response.getMsg() != null) {
            String message = "hangup:" + response.getMsg();
            ToastHelper.Toaster.show(message);
        }
    }
}
