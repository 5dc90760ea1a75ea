/*
 * Dismiss listener that hangs up the fast-match presenter, the same as EntryDismissListener.
 */
package app.fastmatch2;

import android.content.DialogInterface;

public final class FastMatchDismissListener implements DialogInterface.OnDismissListener {

	public final FastMatchPresenter owner;

	public FastMatchDismissListener(FastMatchPresenter owner) {
		this.owner = owner;
	}


	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.doHangUp();
	}
}
