/*
 * Caches a couple ranking from a network response in the shared repository without notifying any
 * receiver. The base handler sees every response first. Only a non-null response with a zero code
 * replaces coupleRank, so a failure keeps any earlier cached value.
 */
package app.rank;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

public final class CoupleRankResponseCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        super.onResponse(baseResponse);
        if (baseResponse != null && baseResponse.getCode() == 0) {
            owner.coupleRank = (CoupleRank) baseResponse.getData();
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;

    public CoupleRankResponseCallback() {
        owner = RankRepository.Holder.instance;
    }
}
