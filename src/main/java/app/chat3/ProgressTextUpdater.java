/*
 * A coin listener that writes each new coin value as text into the presenter view's title.
 */
package app.chat3;

import app.actions.CoinManager;

public final class ProgressTextUpdater implements CoinManager.CoinListener {
  public final ChatPresenter presenter;

  public ProgressTextUpdater(ChatPresenter aPresenter) {
    this.presenter = aPresenter;
  }

  @Override
  public final void update(int value) {
      ConversationController view = this.presenter.view;
      // When the presenter has no view, the update is dropped.
      if (view != null) {
          String txt = String.valueOf(value);
          view.binding.layerBinding.tvTitle.setText(txt);
      }
  }
}
