/*
 * Handles the server reply to a gift send. Both the error path and the response path clear the
 * presenter's sending flag. Errors show a generic toast on the main thread. Responses are logged
 * with their code, and only a successful reply that carries data reaches the gift callback.
 */
package app.chat3;

import com.pelrito.meet.biz.gift.GiftSend;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.dispatch2.DispatchRunnable;
import app.gift2.Callback;
import app.gift2.GiftModel;
import app.network2.BaseResponseHandler;

public final class GiftSendCallback extends BaseResponseHandler {
  public final ChatPresenter owner;

  public final String sessionId;

  public final GiftSend gift;

  public final Callback callback;

  @Override
  public void onError(@NotNull Throwable a) {
    super.onError(a);
    // The sending flag is cleared before the toast is scheduled, so the flag is reset even if the
    // toast never shows.
    this.owner.sending = false;
    io.reactivex.Scheduler aScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    Runnable r = () -> app.common.ToastHelper.show(null, 0, strings.StringResources.getString("something_error"));
    aScheduler.scheduleDirect(r);
  }

  @Override
  public void onResponse(Object result) {
    BaseResponse response = (BaseResponse) result;
    super.onResponse(response);
    // The flag is cleared even for a null response, which is then neither logged nor delivered.
    this.owner.sending = false;
    if (response != null) {
      GiftModel.INSTANCE.logResponse("im", this.sessionId,
        String.valueOf(response.getCode()), this.gift.getCode());
      // Code 0 with non-null data is the only case that gets delivered. For example, a reply with
      // code 0 but no data is logged and then dropped.
      if (response.getCode() == 0 && response.getData() != null) {
        io.reactivex.Scheduler aScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // The response is handed to the callback on the main thread through DispatchRunnable, with
        // selector 3.
        DispatchRunnable r = new DispatchRunnable(
            3, this.callback, response);
        aScheduler.scheduleDirect(r);
      }
    }
  }

  public GiftSendCallback(ChatPresenter aOwner, String aSessionId,
                   GiftSend aGift, Callback aCallback) {
    super();
    this.owner = aOwner;
    this.sessionId = aSessionId;
    this.gift = aGift;
    this.callback = aCallback;
  }
}
