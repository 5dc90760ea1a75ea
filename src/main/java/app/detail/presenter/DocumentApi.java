package app.detail.presenter;

import com.pelrito.meet.biz.detail.BroadcasterExtraInfo;
import com.pelrito.meet.biz.entity.Media;
import com.pelrito.meet.network.BaseResponse;

import http.Body;
import http.Headers;
import http.Post;
import reactive.Observable;
import request.RequestBodies;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Each call posts a RequestBodies body and emits a BaseResponse. Only fetchUserLastPrice sends an
 * explicit JSON content type.
 */
public interface DocumentApi {
  @Post("api_base/res/document_last_value/get")
  @NotNull
  Observable<BaseResponse<BroadcasterExtraInfo>> fetchDocumentLastValue(@Body @NotNull RequestBodies request);

  @Headers({"Content-type:application/json"})
  @Post("api_base/v3/user_last_price/post")
  @NotNull
  Observable<BaseResponse<ArrayList<Media>>> fetchUserLastPrice(@Body @NotNull RequestBodies request);

  @Post("api_base/v3/doc_top_json/get")
  @NotNull
  Observable<BaseResponse<String>> fetchDocTopJson(@Body @NotNull RequestBodies request);
}
