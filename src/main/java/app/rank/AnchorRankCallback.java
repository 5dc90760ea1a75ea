/*
 * Handles the anchor ranking response from the network. On a zero code it caches the ranking in
 * the shared RankRepository instance and hands it to the wrapped receiver, which builds the charm
 * page. A null response or a non-zero code ends without calling the receiver, so the presenter
 * never gets that page.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.network2.BaseResponseHandler;

public final class AnchorRankCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (baseResponse != null) {
            // A non-zero code neither stores nor forwards the data, so the receiver's getMonthName
            // call never sees a null ranking from it.
            if (baseResponse.getCode() != 0) {
                baseResponse.getMsg();
                return;
            }
            // The ranking is stored before it is forwarded, so a presenter created later finds it
            // cached and skips the request.
            owner.anchorRank = (AnchorRank) baseResponse.getData();
            callback.onReceiveValue(owner.anchorRank);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;
    public final ValueCallback callback;

    public AnchorRankCallback(AnchorRankReceivedCallback callback) {
        owner = RankRepository.Holder.instance;
        this.callback = callback;
    }
}
