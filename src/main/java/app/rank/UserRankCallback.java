/*
 * Handles the user (rich) ranking response. On a zero code it caches the UserRank in the shared
 * repository and forwards it to the wrapped receiver, which adds the rich page. A null response or
 * a non-zero code returns without calling the receiver, so that tab's page is not added.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserRank;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.network2.BaseResponseHandler;

public final class UserRankCallback extends BaseResponseHandler {
    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (baseResponse != null) {
            // A non-zero code is neither stored nor forwarded, so the receiver's getRankData call
            // never sees a null ranking from it.
            if (baseResponse.getCode() != 0) {
                baseResponse.getMsg();
                return;
            }
            // The ranking is cached first, so a later presenter reads it from
            // rankRepository.userRank without a request.
            owner.userRank = (UserRank) baseResponse.getData();
            callback.onReceiveValue(owner.userRank);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
    }

    public final RankRepository owner;
    public final ValueCallback callback;

    public UserRankCallback(UserRankReceivedCallback callback) {
        owner = RankRepository.Holder.instance;
        this.callback = callback;
    }
}
