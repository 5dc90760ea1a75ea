/*
 * Caches a user ranking from a network response in the shared repository without notifying any
 * receiver. Any non-null response, whatever its code, replaces userRank with its data. A null
 * response leaves the cache unchanged, and errors go to the base handler.
 */
package app.rank;

import com.pelrito.meet.biz.entity.UserRank;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.network2.BaseResponseHandler;

public final class UserRankResponseCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (baseResponse != null) {
            if (baseResponse.getCode() != 0) {
                baseResponse.getMsg();
            }
            owner.userRank = (UserRank) baseResponse.getData();
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;

    public UserRankResponseCallback() {
        owner = RankRepository.Holder.instance;
    }
}
