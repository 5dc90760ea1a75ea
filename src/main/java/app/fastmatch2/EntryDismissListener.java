/*
 * Hangs up the fast-match presenter whenever the dialog it listens to is dismissed.
 */
package app.fastmatch2;

import android.content.DialogInterface;

public final class EntryDismissListener implements DialogInterface.OnDismissListener {

  public final FastMatchPresenter owner;

  public EntryDismissListener(FastMatchPresenter owner) {
    this.owner = owner;
  }


  @Override
  public final void onDismiss(DialogInterface dialog) {
    FastMatchPresenter presenter = owner;
    presenter.doHangUp();
  }
}
