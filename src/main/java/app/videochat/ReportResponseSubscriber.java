/*
 * Shows the outcome of a report request as a toast. A failure only writes the error message to the
 * log. A successful report shows report_success, and every other reply shows nothing.
 */
package app.videochat;

import app.common.LogBuffer;
import app.common.ToastHelper;
import app.network2.BaseResponseHandler;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import strings.StringResources;

public final class ReportResponseSubscriber extends BaseResponseHandler {

    /**
     * Only the error's message is logged, with no toast and without calling the base handler.
     */
    @Override
    public final void onError(@NotNull Throwable e) {
        LogBuffer.SingletonHolder.INSTANCE.error("log2VideoChat", e.getMessage());
    }

    /**
     * Unlike PayResponseCallback, this does not call the base handler's onResponse.
     */
    @Override
    public final void onResponse(Object response) {
        String text;
        BaseResponse<Boolean> baseResponse = (BaseResponse<Boolean>) response;
        if (baseResponse != null) {
            // A nonzero code with a message shows the server message; a nonzero code without a
            // message shows nothing.
            if (baseResponse.getCode() != 0 && baseResponse.getMsg() != null) {
                text = baseResponse.getMsg();
            } else {
                Boolean success = baseResponse.getData();
                // When code 0 comes with data false, the method returns and no toast appears. A
                // nonzero code with a null message also ends here.
                if (baseResponse.getCode() == 0 && success) {
                    text = StringResources.getString("report_success");
                } else {
                    return;
                }
            }
            ToastHelper.Companion.showToast(text);
        }
    }
}
