/*
 * A send-message callback whose attach, success and error events are all empty, so nothing
 * observes the result of the send.
 */
package app.chat3;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public final class EmptySendMessageCallback implements IRongCallback.ISendMessageCallback {
  @Override
  public void onAttached(Message message) {
  }

  @Override
  public void onSuccess(Message message) {
  }

  @Override
  public void onError(Message message, RongIMClient.ErrorCode errorCode) {
  }
}
