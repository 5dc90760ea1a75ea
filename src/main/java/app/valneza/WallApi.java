/*
 * Retrofit declarations for the wall's POST endpoints. Each takes a RequestBody and yields an
 * RxJava Observable of a BaseResponse that wraps the payload. Per the Retrofit contract, nothing
 * is sent until the Observable is subscribed.
 */
package app.valneza;

import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar;
import com.pelrito.meet.biz.wall.singlewall.UserPopular;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface WallApi {
    /**
     * This call sets no Content-type header, so the RequestBody's own media type is sent. Its
     * payload is a map of strings to strings.
     */
    @POST("api_base/userorder_maximum_item/add")
    @NotNull
    Observable<BaseResponse<HashMap<String, String>>> addMaximumOrderItem(@Body @NotNull RequestBody requestbody);

    /**
     * Retrofit lets this Content-type header override whatever media type the RequestBody carries,
     * and the same holds for the calls below.
     */
    @Headers({"Content-type:application/json"})
    @POST("api_base/v0/user_min_hash/add")
    @NotNull
    Observable<BaseResponse<ArrayList<UserPopular>>> fetchUserMinHash(@Body @NotNull RequestBody requestbody);

    @Headers({"Content-type:application/json"})
    @POST("api_base/resource/product_top_hash/post")
    @NotNull
    Observable<BaseResponse<ArrayList<UserOssAvatar>>> fetchProductTopHash(@Body @NotNull RequestBody requestbody);

    /**
     * Answers the same AnchorPopular list type as getData, but from a different endpoint.
     */
    @Headers({"Content-type:application/json"})
    @POST("api_base/v1/diagram_second_rank/post")
    @NotNull
    Observable<BaseResponse<ArrayList<AnchorPopular>>> fetchDiagramRank(@Body @NotNull RequestBody requestbody);

    /** One page of the popular wall for a tag, category and region (a PopularCommonRequest body). */
    @Headers({"Content-type:application/json"})
    @POST("api_base/wall/popular/list")
    @NotNull
    Observable<BaseResponse<ArrayList<AnchorPopular>>> getData(@Body @NotNull RequestBody requestbody);
}
