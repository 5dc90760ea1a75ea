/*
 * Handles the couple ranking response. After the base handler processes the response, a zero code
 * caches the CoupleRank in the shared repository and passes it to the wrapped receiver, which adds
 * the couple page. A null response or any other code leaves both the cache and the presenter
 * untouched.
 */
package app.rank;

import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

public final class CoupleRankCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        super.onResponse(baseResponse);
        super.onResponse(baseResponse);
        if (baseResponse != null && baseResponse.getCode() == 0) {
            owner.coupleRank = (CoupleRank) baseResponse.getData();
            callback.onReceiveValue(owner.coupleRank);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;
    public final ValueCallback callback;

    public CoupleRankCallback(CoupleRankReceivedCallback callback) {
        owner = RankRepository.Holder.instance;
        this.callback = callback;
    }
}
