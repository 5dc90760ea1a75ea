package app.follow;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Retrofit-style endpoints; each call returns a cold Observable that sends nothing until it is
 * subscribed.
 */
public interface FollowApi {
    @POST("api_base/gift_top_key/update")
    @NotNull
    Observable<BaseResponse<AccountInfo>> updateGiftTopKey(@Body @NotNull RequestBody requestbody);

    /**
     * Only this endpoint declares a JSON content type for its body.
     */
    @Headers({"content-type:application/json"})
    @POST("api_base/v1/followlist_first_string/list")
    @NotNull
    Observable<BaseResponse<Boolean>> fetchFollowList(@Body @NotNull RequestBody requestbody);

    /** Signs in again with the token of the login kept from last time; answers the fresh account. */
    @POST("api_base/v1/token/login")
    @NotNull
    Observable<BaseResponse<AccountInfo>> tokenLogin(@Body @NotNull okhttp3.RequestBody requestbody);

    /**
     * Sends no body at all.
     */
    @POST("api_base/v3/mem_max_string/set")
    @NotNull
    Observable<BaseResponse<Object>> setMemMaxString();

    /** Signs in (oauthType and token, as JSON); answers the account with its token. */
    @Headers({"content-type:application/json"})
    @POST("api_base/v1/oauth/login")
    @NotNull
    Observable<BaseResponse<AccountInfo>> login(@Body @NotNull RequestBody requestbody);
}
