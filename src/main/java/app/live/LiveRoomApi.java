/*
 * Declares the Retrofit endpoints the live room features call, most of them returning RxJava
 * Observables that wrap a BaseResponse. Every method except getRoomStatus takes the Authorization
 * header value as its first argument, so callers supply the token on each call. POST methods send
 * a RequestBody the caller has already serialized, while GET methods pass their inputs as query
 * parameters; Retrofit leaves out any query parameter whose value is null. Relative paths resolve
 * against the base URL of the Retrofit instance that creates this interface, and each subscription
 * to a returned Observable makes a new request.
 */
package app.live;

import com.pelrito.meet.biz.entity.BillingOrderInfo;
import com.pelrito.meet.biz.live.ActivityRankHistoryDataResp;
import com.pelrito.meet.biz.live.BroadcastLiveStatus;
import com.pelrito.meet.biz.live.DecoratorItem;
import com.pelrito.meet.biz.live.DiamondAccount;
import com.pelrito.meet.biz.live.GetRtcTokenResp;
import com.pelrito.meet.biz.live.GetTreasureResp;
import com.pelrito.meet.biz.live.GiftTabResp;
import com.pelrito.meet.biz.live.LiveAdData;
import com.pelrito.meet.biz.live.LiveContributeRankDataResp;
import com.pelrito.meet.biz.live.LiveDorriDexRoom;
import com.pelrito.meet.biz.live.LiveDorriDexStatus;
import com.pelrito.meet.biz.live.LiveGiftReceived;
import com.pelrito.meet.biz.live.LiveRankDataResp;
import com.pelrito.meet.biz.live.MoneyExchange;
import com.pelrito.meet.biz.live.PageData;
import com.pelrito.meet.biz.live.ReachInfo;
import com.pelrito.meet.biz.live.RechargePageData;
import com.pelrito.meet.biz.live.RoomAudiencesList;
import com.pelrito.meet.biz.live.RoomUserList;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;
import com.pelrito.meet.biz.live.SendGiftResp;
import com.pelrito.meet.biz.live.TakeTreasureResp;
import com.pelrito.meet.biz.live.UserInfoExtra;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LiveRoomApi {
    @Streaming
    @GET
    Object getRoomStatus(@Url @NotNull String url, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Posts the caller's JSON body and gets the recommended rooms back as a plain list, with no
     * paging wrapper, unlike searchRooms.
     */
    @Headers({"Content-type:application/json"})
    @POST("46b49d60-3056-47e6-864f-9254f7f92dc2")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<SearchLiveRoomItem>>> getRecommendRooms(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Returns the LiveAdData entries selected by what the caller put in the JSON body.
     */
    @Headers({"Content-type:application/json"})
    @POST("fdcf7fbc-5352-4447-b48e-0a33a25d1a01")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<LiveAdData>>> getLiveAds(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches the DorriDex room for a channel; a null channelName is left out of the query.
     * DorriDexResponseCallback expects this LiveDorriDexRoom type as its response data.
     */
    @GET("667011a6-ca26-4c48-a5ff-edcfb72539e3")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveDorriDexRoom>> getDorriDexRoom(@Header("Authorization") @NotNull String authorization, @Query("channelName") String channelName);

    /**
     * Anchor-side contribution ranking; it shares its response type with getContributeRank, so the
     * same handling fits both and only the endpoint differs.
     */
    @Headers({"Content-type:application/json"})
    @POST("8095b862-78a2-4a58-bea3-3e15c641cdf5")
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveContributeRankDataResp>> getAnchorContributeRank(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Posts a mute change and returns the server's Boolean result inside the BaseResponse.
     */
    @Headers({"Content-type:application/json"})
    @POST("421b0920-54f7-4ced-b8ea-4c8c550ab7e9")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> toggleMute(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Lists decorator items as a List, whereas getOwnedDecorators returns an ArrayList of the same
     * item type.
     */
    @Headers({"Content-type:application/json"})
    @POST("d53522cc-25f8-4b3c-8a44-6d3ec13ab820")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<DecoratorItem>>> getDecoratorList(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches an audience page for a channel by a string pageId and an int limit; channelId is
     * required, and a null pageId is left out of the query.
     */
    @GET("95467514-e869-4eef-9bf3-9d3b9584759c")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<RoomAudiencesList>> getRoomAudiences(@Header("Authorization") @NotNull String authorization, @Query("pageId") String pageId, @Query("limit") int limit, @Query("channelId") @NotNull String channelId);

    /**
     * Posts a DorriDex cancel request and gets a Boolean back, as confirmDorriDex does.
     */
    @Headers({"Content-type:application/json"})
    @POST("be8377f9-2033-497c-b9ab-3491ef1f8e99")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> cancelDorriDex(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Requests a share link, which arrives as the String data of the response.
     */
    @Headers({"Content-type:application/json"})
    @POST("d6761e4c-9b69-47a6-be91-62bfbe6527dc")
    @NotNull
    io.reactivex.Observable<BaseResponse<String>> getShareLink(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Posts a like for whatever the body identifies and gets a Boolean result.
     */
    @Headers({"Content-type:application/json"})
    @POST("5f81387f-815d-428e-acb1-c9ff80adadcc")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> likeRoom(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches extra profile data for one user; userId is a String here, while getTreasureInfo
     * takes a long.
     */
    @GET("82e94b25-c304-4dd7-8213-8f6a0eb5fb94")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<UserInfoExtra>> getUserInfoExtra(@Header("Authorization") @NotNull String authorization, @Query("userId") String userId);

    /**
     * Unfollows the anchor named in the body; it is the counterpart of followAnchor and has the
     * same Boolean reply.
     */
    @Headers({"Content-type:application/json"})
    @POST("87ef6b3a-032f-4495-a191-aea5cd4b15cd")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> unfollowAnchor(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Returns a list of BroadcastLiveStatus entries for the broadcasts described in the body.
     */
    @Headers({"Content-type:application/json"})
    @POST("fb60ac04-1128-416d-954a-ba9eca1bd2cc")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<BroadcastLiveStatus>>> getBroadcastStatus(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches room users by page number and size, unlike getRoomAudiences, which pages by pageId;
     * both ints are always sent.
     */
    @GET("e0d01173-0e91-47f6-bb6c-295d6bd4adf1")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<RoomUserList>> getRoomUsers(@Header("Authorization") @NotNull String authorization, @Query("page") int page, @Query("size") int size, @Query("channelId") @NotNull String channelId);

    /**
     * Posts a treasure claim and returns a TakeTreasureResp.
     */
    @Headers({"Content-type:application/json"})
    @POST("d789a09a-1270-4e95-88aa-114ce7323c39")
    @NotNull
    io.reactivex.Observable<BaseResponse<TakeTreasureResp>> takeTreasure(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches treasure info for a user in a channel; userId is a primitive long, so it is always
     * present in the query.
     */
    @GET("1717f706-7c0c-4d48-9cb1-875ab23561b5")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<GetTreasureResp>> getTreasureInfo(@Header("Authorization") @NotNull String authorization, @Query("userId") long userId, @Query("channelId") @NotNull String channelId);

    /**
     * Looks up a billing order from the body; createOrder returns the same BillingOrderInfo type.
     */
    @Headers({"Content-type:application/json"})
    @POST("d7b2930d-b5f0-49cb-a6ac-aa76dbbc3ed5")
    @NotNull
    io.reactivex.Observable<BaseResponse<BillingOrderInfo>> queryBillingOrder(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches the decorators the user owns, returned as an ArrayList rather than the List that
     * getDecoratorList gives.
     */
    @Headers({"Content-type:application/json"})
    @POST("ea91c7f4-b3c6-4b15-a627-e4972cca24e5")
    @NotNull
    io.reactivex.Observable<BaseResponse<ArrayList<DecoratorItem>>> getOwnedDecorators(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Reports the room described in the body; reportUser is the per-user counterpart.
     */
    @Headers({"Content-type:application/json"})
    @POST("180732fa-f057-45dc-bf02-124ce49d643d")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> reportRoom(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches activity ranking history for a user; unlike most calls here, it declares no
     * Content-type header.
     */
    @GET("7ecb11c0-e7ef-4e8d-b621-cbca50763e83")
    @NotNull
    io.reactivex.Observable<BaseResponse<ActivityRankHistoryDataResp>> getActivityRankHistory(@Header("Authorization") @NotNull String authorization, @Query("userId") String userId);

    /**
     * Contribution ranking with the same response type as getAnchorContributeRank.
     */
    @Headers({"Content-type:application/json"})
    @POST("f0716a70-9d3d-431f-8318-384c7b7fdf08")
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveContributeRankDataResp>> getContributeRank(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches gift records for searchUserId, which is left out when null; it has the same
     * signature and result type as getReceivedGifts but calls a different endpoint and sends no
     * Content-type header.
     */
    @GET("8fa85842-fd49-4975-99bc-4c9419e27510")
    @NotNull
    io.reactivex.Observable<BaseResponse<ArrayList<LiveGiftReceived>>> getGiftRecords(@Header("Authorization") @NotNull String authorization, @Query("searchUserId") String searchUserId);

    @Headers({"Content-type:application/json"})
    @POST("cf009162-6d9b-438f-9ecc-684d57be3a3b")
    io.reactivex.Observable<BaseResponse<Boolean>> updateRoomSetting(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Fetches exchange rates; with getDiamondAccount and getGiftTabs, it is one of the three calls
     * here that send only the Authorization header.
     */
    @GET("51c7a228-7a17-475d-ae8a-5d73f48ea865")
    @Headers({"Content-type:application/json"})
    io.reactivex.Observable<BaseResponse<List<MoneyExchange>>> getMoneyExchangeRates(@Header("Authorization") String authorization);

    /** Exchanges coins for diamonds or diamonds for coins (a MoneyExchangeArgs body). */
    @POST("money_exchange")
    @Headers({"Content-type:application/json"})
    io.reactivex.Observable<BaseResponse<Object>> exchangeMoney(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Creates a billing order from the body and returns its BillingOrderInfo, the same type
     * queryBillingOrder reads back.
     */
    @POST("eb9c9b12-5502-4ddc-ad29-459cb8d4d218")
    @Headers({"Content-type:application/json"})
    io.reactivex.Observable<BaseResponse<BillingOrderInfo>> createOrder(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Fetches reach infos for a scene and type; type is required, while a null scene is left out
     * of the query.
     */
    @GET("b1bb286c-51c3-451b-b550-7f4211576b90")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<ReachInfo>>> getReachInfos(@Header("Authorization") @NotNull String authorization, @Query("scene") String scene, @Query("type") @NotNull String type);

    /**
     * Fetches the current DorriDex status for a channel, leaving out a null channelName, and takes
     * the same parameter as getDorriDexRoom.
     */
    @GET("e3106e5d-8c6b-4a99-ac32-84711b861a19")
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveDorriDexStatus>> getDorriDexStatus(@Header("Authorization") @NotNull String authorization, @Query("channelName") String channelName);

    /**
     * Weekly ranking; it shares LiveRankDataResp with getLiveRank.
     */
    @Headers({"Content-type:application/json"})
    @POST("9fe12491-ac68-429b-b9de-5ceb860b03b3")
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveRankDataResp>> getWeeklyRank(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Posts a gift check and gets back a Boolean as the response data.
     */
    @Headers({"Content-type:application/json"})
    @POST("e2cf2294-1127-4631-90a9-887a4ccbffe1")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> checkGiftEligibility(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Requests a GetRtcTokenResp for the parameters serialized into the body.
     */
    @Headers({"Content-type:application/json"})
    @POST("ff1cd24c-8fa6-44f9-a722-1edfdfd6f1fd")
    @NotNull
    io.reactivex.Observable<BaseResponse<GetRtcTokenResp>> getRtcToken(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Paged room search: page, limit and reload are primitives and are always sent (for example
     * reload=false), while category, tag and apiVer must be non-null.
     */
    @GET("c18501b9-80a0-4f15-b910-32bb0b7f5661")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<PageData<SearchLiveRoomItem>>> searchRooms(@Header("Authorization") @NotNull String authorization, @Query("page") int page, @Query("limit") int limit, @Query("category") @NotNull String category, @Query("tag") @NotNull String tag, @Query("reload") boolean reload, @Query("apiVer") @NotNull String apiVer);

    /**
     * Follows the anchor in the body; unfollowAnchor reverses it.
     */
    @Headers({"Content-type:application/json"})
    @POST("a70307ac-1b74-41a3-8c52-383b630ac853")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> followAnchor(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches received gifts by searchUserId; getGiftRecords is the twin endpoint with the same
     * result type.
     */
    @GET("ebf545d6-df1f-4dc3-aa30-f6b3a742e846")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<ArrayList<LiveGiftReceived>>> getReceivedGifts(@Header("Authorization") @NotNull String authorization, @Query("searchUserId") String searchUserId);

    /**
     * Fetches the diamond account of the caller identified by the Authorization token, with no
     * other input.
     */
    @GET("43a96845-e95c-4018-98b3-bbf7c5cf44dd")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<DiamondAccount>> getDiamondAccount(@Header("Authorization") @NotNull String authorization);

    /**
     * Sends the gifts described in the body and returns a list of SendGiftResp entries.
     */
    @Headers({"Content-type:application/json"})
    @POST("e130f6c7-b1fe-48ee-98d4-f77d943c9b2c")
    @NotNull
    io.reactivex.Observable<BaseResponse<List<SendGiftResp>>> sendGifts(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches gift tab definitions, requested with only the token.
     */
    @GET("e409220a-7159-4f5c-bd52-a3ab6adfdf6e")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<GiftTabResp>> getGiftTabs(@Header("Authorization") @NotNull String authorization);

    /**
     * Fetches the recharge page contents for the options in the body.
     */
    @Headers({"Content-type:application/json"})
    @POST("537f7f18-5a7f-47f3-9509-d45ba28c6ae6")
    @NotNull
    io.reactivex.Observable<BaseResponse<RechargePageData>> getRechargePage(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Fetches the gift list filtered by an Integer type and a tag; each is left out of the query
     * when null, so both may be null.
     */
    @GET("c0499a1a-535b-42f8-b66d-9ec8e11450c6")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<ArrayList<GiftItemBean>>> getGiftList(@Header("Authorization") @NotNull String authorization, @Query("type") Integer type, @Query("tag") String tag);

    /**
     * Fetches one room's details by channelId, with apiVer required; the result type matches the
     * entries searchRooms returns.
     */
    @GET("94863b80-76ca-4343-bd1f-0eb2c36bcf28")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<SearchLiveRoomItem>> getLiveRoomInfo(@Header("Authorization") @NotNull String authorization, @Query("channelId") String channelId, @Query("apiVer") @NotNull String apiVer);

    /**
     * Fetches payment channel info for a goodsId, which is left out of the query when null.
     */
    @GET("9cd8ea0d-737a-47d0-b5de-847d58a5aca2")
    @Headers({"Content-type:application/json"})
    @NotNull
    io.reactivex.Observable<BaseResponse<ChannelInfo>> getChannelInfo(@Header("Authorization") @NotNull String authorization, @Query("goodsId") String goodsId);

    /**
     * Live ranking, with the same response type as getWeeklyRank.
     */
    @Headers({"Content-type:application/json"})
    @POST("2d6f2756-7e5b-419a-b836-eb4285c8dfa6")
    @NotNull
    io.reactivex.Observable<BaseResponse<LiveRankDataResp>> getLiveRank(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Blocks the user named in the body and returns a Boolean result.
     */
    @Headers({"Content-type:application/json"})
    @POST("502ca613-8aee-469e-8675-12fe7174cea1")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> blockUser(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Posts a DorriDex confirmation from the body; cancelDorriDex is its counterpart.
     */
    @Headers({"Content-type:application/json"})
    @POST("9fdcb1a0-e034-4c97-b014-5145dd268a2c")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> confirmDorriDex(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /**
     * Reports a user; reportRoom is the counterpart for rooms.
     */
    @Headers({"Content-type:application/json"})
    @POST("562a9b6e-935c-4913-a20a-cd2b3cdc8727")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> reportUser(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);

    /** Reports the stream channel the player joined (AgoraInfo: uid and channel). */
    @Headers({"Content-type:application/json"})
    @POST("live/agora/info")
    @NotNull
    io.reactivex.Observable<BaseResponse<Boolean>> submitAgoraInfo(@Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody requestBody);
}
