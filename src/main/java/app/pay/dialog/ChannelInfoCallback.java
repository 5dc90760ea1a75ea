/*
 * Handles a channel-list response for PayDialogPresenter. On failure it logs under the channel_pop
 * tag with a "diamonds channel result" message; on success it hands the ChannelInfo to the
 * presenter's view, which must be a PayDialogView for the cast to succeed.
 */
package app.pay.dialog;

import androidx.annotation.NonNull;

import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.network.BaseResponse;

public final class ChannelInfoCallback extends BaseResponseHandler {
    public final PayDialogPresenter presenter;

    @Override // app.network2.BaseResponseHandler
    public final void onError(@NonNull Throwable th) {
        LiveLogHelper.logRecharge("throwable : " + th.getMessage(), "channel_pop", null);
    }

    public ChannelInfoCallback(PayDialogPresenter payDialogPresenter) {
        this.presenter = payDialogPresenter;
    }

    @Override // app.network2.BaseResponseHandler
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // A null response, a non-zero code or missing data all count as failure; the log includes
        // the code and message when a response exists.
        if (baseResponse == null || baseResponse.getCode() != 0 || baseResponse.getData() == null) {
            LiveLogHelper.logRecharge(baseResponse != null ? "diamonds channel result : " + baseResponse.getCode() + " ，msg:" + baseResponse.getMsg() : "diamonds channel result : ", "channel_pop", null);
            return;
        }
        ((PayDialogView) this.presenter.view).setChannels((ChannelInfo) baseResponse.getData());
    }
}
