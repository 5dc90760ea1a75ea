package app.follow;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.http.Body;
import app.http.Headers;
import app.http.Post;
import app.reactive.Observable;

import app.requests.RequestBodies;

/**
 * Retrofit-style endpoints; each call returns a cold Observable that sends nothing until it is
 * subscribed.
 */
public interface FollowApi {
    @Post("api_base/gift_top_key/update")
    @NotNull
    Observable<BaseResponse<AccountInfo>> updateGiftTopKey(@Body @NotNull RequestBodies requestbody);

    /**
     * Only this endpoint declares a JSON content type for its body.
     */
    @Headers({"content-type:application/json"})
    @Post("api_base/v1/followlist_first_string/list")
    @NotNull
    Observable<BaseResponse<Boolean>> fetchFollowList(@Body @NotNull RequestBodies requestbody);

    /**
     * Sends no body at all.
     */
    @Post("api_base/v3/mem_max_string/set")
    @NotNull
    Observable<BaseResponse<Object>> setMemMaxString();
}
