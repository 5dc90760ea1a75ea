/*
 * Retrofit service with three POST calls that return RxJava Observables. Retrofit sends a request
 * only when an Observable is subscribed, and it sends one request for each subscription.
 */
package app.detail.presenter;

import com.pelrito.meet.biz.detail.BroadcasterExtraInfo;
import com.pelrito.meet.biz.entity.Media;
import com.pelrito.meet.network.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Each call posts a RequestBody body and emits a BaseResponse. Only fetchUserLastPrice sends an
 * explicit JSON content type.
 */
public interface DocumentApi {
  /**
   * Yields the BroadcasterExtraInfo type that LabelsCallback reads labels and gifts from.
   */
  @POST("api_base/res/document_last_value/get")
  @NotNull
  Observable<BaseResponse<BroadcasterExtraInfo>> fetchDocumentLastValue(@Body @NotNull RequestBody request);

  @Headers({"Content-type:application/json"})
  @POST("api_base/v3/user_last_price/post")
  @NotNull
  Observable<BaseResponse<ArrayList<Media>>> fetchUserLastPrice(@Body @NotNull RequestBody request);

  /**
   * The payload arrives as a plain String and is not parsed at this layer.
   */
  @POST("api_base/v3/doc_top_json/get")
  @NotNull
  Observable<BaseResponse<String>> fetchDocTopJson(@Body @NotNull RequestBody request);
}
