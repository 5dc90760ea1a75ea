/*
 * Caches the anchor ranking from a network response in the shared repository without notifying any
 * receiver. Any non-null response, whatever its code, replaces anchorRank with its data. A null
 * response leaves the cache unchanged, and errors go to the base handler.
 */
package app.rank;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.network2.BaseResponseHandler;

public final class AnchorRankResponseCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (baseResponse != null) {
            if (baseResponse.getCode() != 0) {
                baseResponse.getMsg();
            }
            owner.anchorRank = (AnchorRank) baseResponse.getData();
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;

    public AnchorRankResponseCallback() {
        owner = RankRepository.Holder.instance;
    }
}
