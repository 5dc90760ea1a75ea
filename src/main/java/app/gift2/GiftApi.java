package app.gift2;

import com.google.gson.JsonObject;
import com.pelrito.meet.biz.gift.GiftSend;
import com.pelrito.meet.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit-style service for gift endpoints; every call returns a wrapped BaseResponse.
 */
public interface GiftApi {

    /**
     * 上传关注列表
     */
    @POST("api_base/res/followlist_max_array/upload")
    @NotNull
    Observable<BaseResponse<List<GiftSend>>> uploadFollowList(@Body @NotNull RequestBody body);

    /**
     * Only this call sends an explicit JSON content-type header; the body is the JSON request
     * body.
     */
    @Headers("content-type:application/json")
    @POST("api_base/v2/report_last_item/get")
    @NotNull
    Observable<BaseResponse<JsonObject>> reportLastItem(@Body @NotNull RequestBody body);


    @POST("api_base/v0/doc_minimum_group/get")
    @NotNull
    Observable<BaseResponse<List<GiftSend>>> getDocMinimumGroup();

    @POST("api_base/v0/agent_first_value/get")
    @NotNull
    Observable<BaseResponse<List<GiftSend>>> getAgentFirstValue();

    /**
     * The whole gift list (GiftModel's allGifts, loaded at start-up): the list endpoint no other
     * call reads, under the name the start-up task calls it by.
     */
    @NotNull
    default Observable<BaseResponse<List<GiftSend>>> getGiftList() {
        return getAgentFirstValue();
    }
}
