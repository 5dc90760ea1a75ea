package app.gift2;

import com.google.gson.JsonObject;
import com.pelrito.meet.biz.gift.GiftSend;
import com.pelrito.meet.network.BaseResponse;

import eh.h_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import zj.g0_2;

/**
 * Retrofit-style service for gift endpoints; every call returns a wrapped BaseResponse.
 */
public interface GiftApi {

    /**
     * 上传关注列表
     */
    @rm.o_2("api_base/res/followlist_max_array/upload")
    @NotNull
    h_2<BaseResponse<List<GiftSend>>> uploadFollowList(@rm.a_2 @NotNull g0_2 body);

    /**
     * Only this call sends an explicit JSON content-type header; the body is the g0_2 request
     * body.
     */
    @rm.k_2("content-type:application/json")
    @rm.o_2("api_base/v2/report_last_item/get")
    @NotNull
    h_2<BaseResponse<JsonObject>> reportLastItem(@rm.a_2 @NotNull g0_2 body);


    @rm.o_2("api_base/v0/doc_minimum_group/get")
    @NotNull
    h_2<BaseResponse<List<GiftSend>>> getDocMinimumGroup();

    @rm.o_2("api_base/v0/agent_first_value/get")
    @NotNull
    h_2<BaseResponse<List<GiftSend>>> getAgentFirstValue();
}
