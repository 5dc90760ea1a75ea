/*
 * Same flow as ChannelInfoCallback, logged with a "channel result" message, except that both
 * callbacks first forward to the BaseResponseHandler implementations before logging or updating
 * the view.
 */
package app.pay.dialog;

import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class CoinChannelCallback extends BaseResponseHandler {
    public final PayDialogPresenter presenter;

    @Override // app.network2.BaseResponseHandler
    public final void onError(@NotNull Throwable th) {
        super.onError(th);
        LiveLogHelper.logRecharge("throwable : " + th.getMessage(), "channel_pop", null);
    }

    public CoinChannelCallback(PayDialogPresenter payDialogPresenter) {
        this.presenter = payDialogPresenter;
    }

    @Override // app.network2.BaseResponseHandler
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        super.onResponse(baseResponse);
        // Failure is a null response, a non-zero code or null data. Only success reaches
        // setChannels, whose cast needs the presenter's view to be a PayDialogView.
        if (baseResponse == null || baseResponse.getCode() != 0 || baseResponse.getData() == null) {
            LiveLogHelper.logRecharge(baseResponse != null ? "channel result : " + baseResponse.getCode() + " ，msg:" + baseResponse.getMsg() : "channel result : ", "channel_pop", null);
            return;
        }
        ((PayDialogView) this.presenter.view).setChannels((ChannelInfo) baseResponse.getData());
    }
}
