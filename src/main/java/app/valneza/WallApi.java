package app.valneza;

import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar;
import com.pelrito.meet.biz.wall.singlewall.UserPopular;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.http.Body;
import app.http.Headers;
import app.http.Post;
import app.reactive.Observable;

import app.requests.RequestBodies;

/**
 * Wall endpoints; three of them send JSON bodies and return list payloads.
 */
public interface WallApi {
    /**
     * This endpoint has no JSON header, unlike the others in this interface.
     */
    @Post("api_base/userorder_maximum_item/add")
    @NotNull
    Observable<BaseResponse<HashMap<String, String>>> addMaximumOrderItem(@Body @NotNull RequestBodies requestbody);

    @Headers({"Content-type:application/json"})
    @Post("api_base/v0/user_min_hash/add")
    @NotNull
    Observable<BaseResponse<ArrayList<UserPopular>>> fetchUserMinHash(@Body @NotNull RequestBodies requestbody);

    @Headers({"Content-type:application/json"})
    @Post("api_base/resource/product_top_hash/post")
    @NotNull
    Observable<BaseResponse<ArrayList<UserOssAvatar>>> fetchProductTopHash(@Body @NotNull RequestBodies requestbody);

    @Headers({"Content-type:application/json"})
    @Post("api_base/v1/diagram_second_rank/post")
    @NotNull
    Observable<BaseResponse<ArrayList<AnchorPopular>>> fetchDiagramRank(@Body @NotNull RequestBodies requestbody);
}
