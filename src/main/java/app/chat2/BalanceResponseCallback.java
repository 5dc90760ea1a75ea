/*
 * Handles the response to a session request. Only when the response is non-null, has code 0 and
 * carries data does it copy the balance and broadcaster id list into the shared strategy object
 * and push the balance onto the gift-count event stream. Errors go to the base handler unchanged.
 */
package app.chat2;

import com.pelrito.meet.biz.im.entity.SessionModel;
import com.pelrito.meet.network.BaseResponse;

import app.account.util.EventStreams;
import app.network2.BaseResponseHandler;
import com.pelrito.meet.biz.strategy.StrategyManager;

import org.jetbrains.annotations.NotNull;

public final class BalanceResponseCallback extends BaseResponseHandler {
    @Override
    public final void onError(@NotNull Throwable e) {
        super.onError(e);
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse<SessionModel> sessionModelBaseResponse = (BaseResponse)response;
        // The base handler runs first and for every response, including failed or null ones.
        super.onResponse(response);
        if (sessionModelBaseResponse != null && sessionModelBaseResponse.getCode() == 0 && sessionModelBaseResponse.getData() != null) {
            StrategyManager.SingletonHolder.instance.getStrategy().balance = sessionModelBaseResponse.getData().getBalance();
            // The list is cleared before addAll, so it holds only this response's ids and nothing
            // piles up from earlier ones.
            StrategyManager.SingletonHolder.instance.getStrategy().broadcasterIds.clear();
            StrategyManager.SingletonHolder.instance.getStrategy().broadcasterIds.addAll(sessionModelBaseResponse.getData().getBroadcasterIds());
            EventStreams.giftCountStream.accept(sessionModelBaseResponse.getData().getBalance());
        }

    }
}
