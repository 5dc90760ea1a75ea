/*
 * Bridges a ValueCallback into a BaseResponseHandler. Whatever value arrives, the handler's
 * onResponse is called with null, so only the fact that the callback fired is passed on.
 */
package app.account;

import android.webkit.ValueCallback;

import app.network2.BaseResponseHandler;

public final class ResponseForwarder implements ValueCallback {
  public final BaseResponseHandler callback;

  public ResponseForwarder(BaseResponseHandler aCallback) {
    this.callback = aCallback;
  }

  @Override
  public final void onReceiveValue(Object result) {
    // The value is cast to Boolean but never read, so any value that is not a Boolean throws
    // ClassCastException before the handler runs.
    Boolean bl = (Boolean) result;
    // A null handler turns the callback into a no-op.
    if (this.callback != null) {
      this.callback.onResponse(null);
    }
  }
}
