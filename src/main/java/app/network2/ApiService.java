/*
 * Declares the app's backend calls as a Retrofit interface, for which Retrofit generates the
 * implementation. Each method becomes a POST to its relative path under the client's base URL. The
 * RxJava 2 Observable it returns makes the request only when subscribed, then emits the decoded
 * BaseResponse or an error. Methods that take a RequestBody send the caller's bytes unchanged.
 * Methods with no parameter send an empty POST body. Some paths are declared twice, once under a
 * generic name and once under the name the screens call, so such pairs must change together.
 */
package app.network2;

import com.google.gson.JsonObject;
import com.pelrito.meet.app.db.migrate.Migratebean;
import com.pelrito.meet.biz.banner.bean.BannerEntity;
import com.pelrito.meet.biz.block.mvp.BlockItem;
import com.pelrito.meet.biz.callcard.CallCardBean;
import com.pelrito.meet.biz.customerservice.info.CsInfo;
import com.pelrito.meet.biz.detail.Guardians;
import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.biz.entity.BillingOrderInfo;
import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.biz.entity.IblPPOrderInfo;
import com.pelrito.meet.biz.entity.Media;
import com.pelrito.meet.biz.entity.OrderRespone;
import com.pelrito.meet.biz.entity.ProofTimestampResult;
import com.pelrito.meet.biz.entity.SpecialOfferGoodsInfo;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.entity.UserCoins;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.entity.UserRank;
import com.pelrito.meet.biz.home.info.NoticeInfo;
import com.pelrito.meet.biz.im.entity.SessionModel;
import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.level.LevelInfo;
import com.pelrito.meet.biz.liv.chatting.CameraConfig;
import com.pelrito.meet.biz.liv.evaluation.mvp.CallResult;
import com.pelrito.meet.biz.liv.evaluation.mvp.GetPresentationalCoinsResult;
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.live.RecommendInfo;
import com.pelrito.meet.biz.live.WallTag;
import com.pelrito.meet.biz.registration.UpdateMediaResult;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.biz.vip.VipInfo;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the backend; every call is a POST.
 */
public interface ApiService {

    /**
     * The caller's body goes out labelled application/json. Retrofit matches the Content-Type
     * header name without regard to case, so this lowercase spelling acts like the capitalised one
     * used elsewhere. The payload is a list of UpdateMediaResult.
     */
    @POST("api_base/resource/disk_first_rank/list")
    @Headers("content-type:application/json")
    Observable<BaseResponse<List<UpdateMediaResult>>> fetchDiskRankList(@Body RequestBody params);

    /**
     * No Content-Type is declared, so the request carries whatever media type the caller built the
     * RequestBody with. The payload is a single Boolean.
     */
    @POST("api_base/link_last_list/list")
    Observable<BaseResponse<Boolean>> checkLinkLast(@Body RequestBody params);

    /**
     * Versioned v3 path; the caller's body is sent as JSON and the payload decodes to an
     * OrderRespone.
     */
    @POST("api_base/v3/network_price/download")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<OrderRespone>> downloadNetworkPrice(@Body RequestBody params);

    /**
     * With no argument, Retrofit sends an empty POST body with no declared type; the payload
     * decodes to UserCoins.
     */
    @POST("api_base/res/activity_min_string/del")
    Observable<BaseResponse<UserCoins>> deleteActivityString();

    /**
     * JSON-labelled body in, ProofTimestampResult out.
     */
    @POST("api_base/resource/gift_average_group/set")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<ProofTimestampResult>> setGiftAverageGroup(@Body RequestBody params);

    /** Reports the result of joining a call's RTC channel (a JoinArgs body). */
    @POST("api_base/video_call/channel/join")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Object>> joinChannel(@Body RequestBody params);

    /** Hangs up a call on the server (a HangupArgs body). */
    @POST("api_base/video_call/hangup")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Object>> hangup(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload is read as a Boolean.
     */
    @POST("api_base/network_average_value/post")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> postNetworkAverage(@Body RequestBody params);


    /**
     * Empty POST without a declared type; the converter must build the concrete ArrayList of
     * Friend named here.
     */
    @POST("api_base/v1/config_top_result/delete")
    Observable<BaseResponse<ArrayList<Friend>>> deleteConfigTopResult();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/user_max_hash/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> removeUserMaxHash(@Body RequestBody params);

    /**
     * There is no body parameter, yet the JSON header stays, so Retrofit sends an empty body
     * labelled application/json. The payload is an ArrayList of BlockItem.
     */
    @POST("api_base/v2/money_minimum_map/post")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<ArrayList<BlockItem>>> postMoneyMinimumMap();

    /**
     * JSON-labelled body; the payload is a list of SpecialOfferGoodsInfo.
     */
    @POST("api_base/v3/userorder_first_hash/add")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<List<SpecialOfferGoodsInfo>>> addUserOrderFirstHash(@Body RequestBody params);

    /**
     * Empty body labelled as JSON; the payload decodes to a Migratebean. uploadUserInfoTopPrice
     * uses the same resource name but under res instead of resource, so the two are separate
     * paths.
     */
    @POST("api_base/resource/userinfo_top_price/list")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Migratebean>> listUserInfoTopPrice();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/config_min_result/add")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> addConfigMinResult(@Body RequestBody params);

    /**
     * Lowercase header, same effect as the capitalised form. The payload is one UpdateMediaResult,
     * where fetchDiskRankList returns a list of them.
     */
    @POST("api_base/resource/user_max_key/get")
    @Headers("content-type:application/json")
    Observable<BaseResponse<UpdateMediaResult>> getUserMaxKey(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/resource/harddisk_top_value/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> removeHarddiskTopValue(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload decodes to a CallResult.
     */
    @POST("api_base/goods_second_group/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<CallResult>> removeGoodsSecondGroup(@Body RequestBody params);


    /**
     * Search action on diagram_average_hash, returning a UserRank; addDiagramAverageHash posts to
     * the add action of the same resource without a declared type.
     */
    @POST("api_base/v0/diagram_average_hash/search")
    @Headers("content-type:application/json")
    Observable<BaseResponse<UserRank>> searchDiagramAverageHash(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/resource/activity_top_json/post")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> postActivityTopJson(@Body RequestBody params);

    /**
     * Empty POST with no declared type; the payload is a list of plain strings.
     */
    @POST("api_base/v0/user_first_price/download")
    Observable<BaseResponse<List<String>>> downloadUserFirstPrice();

    /**
     * JSON-labelled body; the payload decodes to a BillingOrderInfo.
     */
    @POST("api_base/v3/goods_last_json/update")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<BillingOrderInfo>> updateGoodsLastJson(@Body RequestBody params);

    /**
     * Same path, body and Guardians payload as setHostPicture below; only the header's letter case
     * differs, which Retrofit ignores. Editing one path without the other would send the two
     * callers to different endpoints.
     */
    @POST("api_base/res/diagram_minimum_value/set")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Guardians>> setDiagramMinimumValue(@Body RequestBody params);

    /**
     * Same path and BannerEntity list as getBanners below. With no parameter, an empty
     * JSON-labelled body goes out.
     */
    @POST("api_base/v2/userorder_max_group/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<List<BannerEntity>>> removeUserOrderMaxGroup();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v1/userinfo_key/upload")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> uploadUserInfoKey(@Body RequestBody params);

    /**
     * No parameter, so the body is empty but labelled JSON; the payload decodes to a CameraConfig.
     */
    @POST("api_base/v0/doc_second_group/patch")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<CameraConfig>> patchDocSecondGroup();


    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/res/doc_first_table/upload")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> uploadDocFirstTable(@Body RequestBody params);


    /**
     * Caller-built body sent as JSON; a Boolean comes back.
     */
    @POST("api_base/v0/stock_average_list/del")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> deleteStockAverageList(@Body RequestBody params);

    /**
     * Empty POST without a declared type; the payload is a RecommendInfo.
     */
    @POST("api_base/res/doc_group/add")
    Observable<BaseResponse<RecommendInfo>> addDocGroup();


    /**
     * JSON-labelled body; returns a list of StoreGoodsInfo, the same type patchStockSecondArray
     * returns from another path.
     */
    @POST("api_base/v1/msg_last_value/delete")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<List<StoreGoodsInfo>>> deleteMsgLastValue(@Body RequestBody params);


    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v2/stock_first_rank/delete")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> deleteStockFirstRank(@Body RequestBody params);

    /**
     * JSON-labelled body; same StoreGoodsInfo list type as deleteMsgLastValue.
     */
    @POST("api_base/stock_second_array/patch")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<List<StoreGoodsInfo>>> patchStockSecondArray(@Body RequestBody params);

    /**
     * Empty body labelled JSON; Boolean payload.
     */
    @POST("api_base/resource/money_top_string/post")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> postMoneyTopString();

    /**
     * Empty body labelled JSON; the payload decodes to a CsInfo.
     */
    @POST("api_base/resource/money_max_json/del")
    @Headers("content-type:application/json")
    Observable<BaseResponse<CsInfo>> deleteMoneyMaxJson();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v2/stock_maximum_hash/set")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>> setStockMaximumHash(@Body RequestBody params);


    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v2/coin_min_array/search")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> searchCoinMinArray(@Body RequestBody params);

    /**
     * No declared Content-Type, so the RequestBody's own media type is sent; the payload is a list
     * of Media.
     */
    @POST("api_base/resource/meminfo_min_result/upload")
    Observable<BaseResponse<List<Media>>> uploadMeminfoMinResult(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/res/userinfo_top_price/upload")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> uploadUserInfoTopPrice(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/res/device_last_result/search")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> searchDeviceLastResult(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/memory_max_list/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> removeMemoryMaxList(@Body RequestBody params);

    /**
     * Lowercase header name, same effect; Boolean payload.
     */
    @POST("api_base/memory_average_group/delete")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>> deleteMemoryAverageGroup(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload decodes to an AnchorRank.
     */
    @POST("api_base/v1/userorder_minimum_array/update")
    @Headers("content-type:application/json")
    Observable<BaseResponse<AnchorRank>> updateUserOrderMinArray(@Body  RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v3/game_maximum_rank/delete")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> deleteGameMaximumRank(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v2/document_minimum_string/get")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> getDocumentMinString(@Body RequestBody params);

    /**
     * Same path, header and VideoCall payload as createChannel below, so both methods reach one
     * endpoint and must keep the same path.
     */
    @POST("api_base/v3/game_maximum_string/add")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<VideoCall>> addGameMaximumString(@Body RequestBody params);

    /**
     * Empty body labelled JSON; Boolean payload.
     */
    @POST("api_base/res/link_string/post")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> postLinkString();

    /**
     * Body keeps its own media type; the payload stays an untyped Gson JsonObject for the caller
     * to read fields from.
     */
    @POST("api_base/msg_average_map/patch")
    Observable<BaseResponse<JsonObject>> patchMsgAverageMap(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload decodes to an IblPPOrderInfo.
     */
    @POST("api_base/msg_last_map/set")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<IblPPOrderInfo>> setMsgLastMap(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v3/product_top_price/remove")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>> removeProductTopPrice(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload decodes to a CoupleRank.
     */
    @POST("api_base/meminfo_last_rank/list")
    @Headers("content-type:application/json")
    Observable<BaseResponse<CoupleRank>> listMeminfoLastRank(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload is a single StoreGoodsInfo rather than a list.
     */
    @POST("api_base/v0/msg_second_value/add")
    @Headers("content-type:application/json")
    Observable<BaseResponse<StoreGoodsInfo>> addMsgSecondValue(@Body RequestBody params);

    /**
     * Empty POST with no declared type; the payload decodes to a GetPresentationalCoinsResult.
     */
    @POST("api_base/v1/device_min_price/get")
    Observable<BaseResponse<GetPresentationalCoinsResult>> getDeviceMinPrice();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/resource/money_table/upload")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>> uploadMoneyTable(@Body RequestBody params);

    /**
     * Body keeps its own media type; Boolean payload.
     */
    @POST("api_base/v1/user_maximum_item/post")
    Observable<BaseResponse<Boolean>> postUserMaximumItem(@Body RequestBody params);

    /**
     * JSON-labelled body; returns a VideoCall, the type createChannel also gets, but from a
     * different path.
     */
    @POST("api_base/v1/link_first_key/set")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<VideoCall>> setLinkFirstKey(@Body RequestBody params);

    /**
     * Body keeps its own media type; the payload decodes to a UserInfo.
     */
    @POST("api_base/v0/diagram_average_hash/add")
    Observable<BaseResponse<UserInfo>>  addDiagramAverageHash(@Body RequestBody params);



    /**
     * JSON-labelled body; the payload is an ArrayList of VipInfo.
     */
    @POST("api_base/resource/harddisk_hash/del")
    @Headers("content-type:application/json")
    Observable<BaseResponse<ArrayList<VipInfo>>>  deleteHarddiskHash(@Body RequestBody params);

    /**
     * Empty POST with no declared type; the payload is left as a raw JsonObject.
     */
    @POST("api_base/v0/product_maximum_table/delete")
    Observable<BaseResponse<JsonObject>> deleteProductMaximumTable();

    /**
     * Empty POST; the payload is a bare String.
     */
    @POST("api_base/resource/order_string/set")
    Observable<BaseResponse<String>> setOrderString();

    /**
     * JSON-labelled body; the payload decodes to a SessionModel.
     */
    @POST("api_base/v0/doc_min_result/set")
    @Headers("content-type:application/json")
    Observable<BaseResponse<SessionModel>> setDocMinResult(@Body RequestBody params);

    /**
     * Body keeps its own media type; the payload decodes to a UserInfo.
     */
    @POST("api_base/money_group/upload")
    Observable<BaseResponse<UserInfo>>  uploadMoneyGroup(@Body RequestBody params);

    /**
     * Empty POST; the payload decodes to a NoticeInfo.
     */
    @POST("api_base/v0/activity_min_array/patch")
    Observable<BaseResponse<NoticeInfo>>  patchActivityMinArray();


    /**
     * Body keeps its own media type; the payload is a bare String.
     */
    @POST("api_base/v1/stock_list/upload")
    Observable<BaseResponse<String>>  uploadStockList(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/res/device_max_key/del")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>>  deleteDeviceMaxKey(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload is an Integer.
     */
    @POST("api_base/userorder_max_hash/delete")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Integer>>  deleteUserOrderMaxHash(@Body RequestBody params);

    /**
     * JSON-labelled body; the payload is an ArrayList of Recommend.
     */
    @POST("api_base/msg_last_item/set")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<ArrayList<Recommend>>>  setMsgLastItem(@Body RequestBody params);

    /**
     * Empty POST; the payload is a list of CallCardBean.
     */
    @POST("api_base/v3/game_minimum_key/del")
    Observable<BaseResponse<List<CallCardBean>>>  deleteGameMinimumKey();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v1/network_last_price/upload")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>>  uploadNetworkLastPrice(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v1/coin_item/upload")
    @Headers("content-type:application/json")
    Observable<BaseResponse<Boolean>>  uploadCoinItem(@Body RequestBody params);

    /**
     * Same path and UserInfo payload as pollHomeStatus and getProfile below, so all three send an
     * empty body to one endpoint.
     */
    @POST("api_base/v2/coin_last_rank/post")
    Observable<BaseResponse<UserInfo>>  postCoinLastRank();

    /**
     * Empty POST; Boolean payload.
     */
    @POST("api_base/gift_maximum_map/upload")
    Observable<BaseResponse<Boolean>>  uploadGiftMaximumMap();

    /**
     * Empty POST; the payload decodes to a LevelInfo.
     */
    @POST("api_base/link_min_price/download")
    Observable<BaseResponse<LevelInfo>> downloadLinkMinPrice();

    /**
     * Empty POST; the payload decodes to a ChannelInfo.
     */
    @POST("api_base/v2/order_maximum_list/delete")
    Observable<BaseResponse<ChannelInfo>>  deleteOrderMaximumList();

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v0/activity_average_item/add")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>>  addActivityAverageItem(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/res/memory_second_table/del")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>>  deleteMemorySecondTable(@Body RequestBody params);

    /**
     * JSON-labelled body; Boolean payload.
     */
    @POST("api_base/v1/gift_last_hash/delete")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>>  deleteGiftLastHash(@Body RequestBody params);

    // The calls below are made under these names by the screens; four of them reach the same
    // endpoints as unnamed methods above.

    /** Opens a call channel (fast match); the answer is the call to join. */
    @POST("api_base/v3/game_maximum_string/add")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<VideoCall>> createChannel(@Body RequestBody params);

    /** The guardians of a broadcaster, by broadcasterId. */
    @POST("api_base/res/diagram_minimum_value/set")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Guardians>> setHostPicture(@Body RequestBody params);

    /** The signed-in user's info, polled by the home screen every few seconds. */
    @POST("api_base/v2/coin_last_rank/post")
    Observable<BaseResponse<UserInfo>> pollHomeStatus();

    /** The signed-in user's info, as the profile editor loads it (the same answer as pollHomeStatus). */
    @POST("api_base/v2/coin_last_rank/post")
    Observable<BaseResponse<UserInfo>> getProfile();

    /** The home banners. */
    @POST("api_base/v2/userorder_max_group/remove")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<List<BannerEntity>>> getBanners();

    /** The wall's tags and sub-tags. */
    @POST("api_base/wall/tags")
    Observable<BaseResponse<List<WallTag>>> getWallTags();

    /** The client's start data (its supported video SDKs). */
    @POST("api_base/user/init_data")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Object>> submitInitData(@Body RequestBody params);

    /** The install referrer, sent once; true when the server stored it. */
    @POST("api_base/user/install_referer")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> submitInstallReferer(@Body RequestBody params);

    /** The buffered call records ({"list": [...]}). */
    @POST("api_base/video_call/records/upload")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> uploadCallRecords(@Body RequestBody params);

    /** Tells the server that the incoming call's screen is showing. */
    @POST("api_base/video_call/popup")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> reportCallPopUp(@Body RequestBody params);

    /** Answers the incoming call (a PickUpArgs body: the channel name). */
    @POST("api_base/video_call/pickup")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> pickUp(@Body RequestBody params);

    /** A stand-in partner for a fast match when the user's coins are short (null when there is none). */
    @POST("api_base/video_call/virtual_user")
    Observable<BaseResponse<UserInfo>> getVirtualUser();

    /** Buys the rear camera for calls (the call screen's camera offer). */
    @POST("api_base/video_call/camera/open")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Boolean>> openCamera(@Body RequestBody params);

    /** Unlocks a paid media item of a user's profile (a PurchaseMediaArgs body). */
    @POST("api_base/media/purchase")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<Object>> purchaseMedia(@Body RequestBody params);
}
