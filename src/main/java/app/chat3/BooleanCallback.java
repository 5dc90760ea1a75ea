/*
 * Passes a Boolean result straight into the presenter view's favorite state.
 */
package app.chat3;

import android.webkit.ValueCallback;

public final class BooleanCallback implements ValueCallback {
  public final ChatPresenter owner;

  @Override
  public final void onReceiveValue(Object value) {
    Boolean a = (Boolean) value;
    // Unlike ProgressTextUpdater, there is no null check here, so owner.view must be set when the
    // value arrives.
    this.owner.view.setFavoriteState(a);
  }

  public BooleanCallback(ChatPresenter aOwner) {
    this.owner = aOwner;
  }
}
