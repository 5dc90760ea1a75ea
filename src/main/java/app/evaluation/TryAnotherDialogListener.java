/*
 * Item click listener for the recommend adapter that keeps the dialog it reports to.
 */
package app.evaluation;

public final class TryAnotherDialogListener implements RecommendAdapter.ItemClickListener {
	public final TryAnotherDialog dialog;

	public TryAnotherDialogListener(TryAnotherDialog param) {
		dialog = param;
	}
}
