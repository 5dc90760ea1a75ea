/*
 * Holds the state of a popup that offers other broadcasters and is shown as its own activity
 * through ActivityPopup. lifecycleListener captures that activity when it is created, passes
 * cancel and destroy on to the listener contract and supplies the content view. dismiss finishes
 * the captured activity. The recommend list is filled in by the avatar callbacks, and
 * setupRecyclerView lays it out as a horizontal list with the spacing decoration.
 */
package app.evaluation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;

import app.popup.ActivityPopup;

import java.util.List;

public final class TryAnotherDialog implements TryAnotherView {
	public final Context context;
	public View contentView;
	public TryAnotherContract listener;
	public Activity activity;
	public RecyclerView recyclerView;
	public List<Recommend> recommends;
	public RecommendAdapter adapter;
	public String callerName;

	public final void setupRecyclerView(final RecyclerView recyclerView) {
		// The adapter must be assigned before this call, otherwise it returns without setting
		// anything up.
		if (recyclerView == null || adapter == null) return;
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		// Each call adds another decoration, so calling it twice on one RecyclerView would add the
		// offsets twice.
		recyclerView.addItemDecoration(new RecommendSpacingDecoration());
		recyclerView.setAdapter(adapter);
	}

	public final void dismiss() {
		// Clearing the reference means repeated dismiss calls, from the close, click and error
		// paths, finish the activity at most once.
		if (activity != null) {
			activity.finish();
			activity = null;
		}
	}

	public ActivityPopup.Callback lifecycleListener = new ActivityPopup.Callback() {

		@Override
		public final void onActivityCreated(Activity activity) {
			TryAnotherDialog.this.activity = activity;
			// -1 is MATCH_PARENT, so the popup window fills the screen in both directions.
			activity.getWindow().setLayout(-1, -1);
		}

		@Override
		public final void onCancel() {
			// Goes to the presenter's onClose, which marks a button close before dismissing.
			listener.onClose();
		}

		@Override
		public final void onDestroy() {
			// Goes to onDismiss, which logs the close reason once the activity is destroyed.
			listener.onDismiss();
		}

		@Override
		public final View getContentView() {
			return TryAnotherDialog.this.contentView;
		}

	};

	public TryAnotherDialog(HomeActivity context) {
		this.context = context;
	}


	// Wider outer padding on the first and last items of the horizontal list
	public final class RecommendSpacingDecoration extends RecyclerView.ItemDecoration {

		@Override
		public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view);
			// Views that are being removed have no adapter position and get no offsets.
			if (position == RecyclerView.NO_POSITION) return;

			int lastPosition = state.getItemCount() - 1;

			// With three items, item 0 gets the wider left inset, item 2 the wider right one, and
			// item 1 the narrow inset on both sides. With one item, lastPosition is 0, so only the
			// first-item branch applies.
			if (position == 0) {
				outRect.left = (int) context.getResources().getDimension(R.dimen.dimen_lgYh4T_12_5dp);
				outRect.right = (int) context.getResources().getDimension(R.dimen.dimen_sEhnXc_7_5dp);
			} else if (lastPosition > 0 && position == lastPosition) {
				outRect.left = (int) context.getResources().getDimension(R.dimen.dimen_sEhnXc_7_5dp);
				outRect.right = (int) context.getResources().getDimension(R.dimen.dimen_TSJDWA_12_5dp);
			} else {
				outRect.left = (int) context.getResources().getDimension(R.dimen.dimen_sEhnXc_7_5dp);
				outRect.right = (int) context.getResources().getDimension(R.dimen.dimen_sEhnXc_7_5dp);
			}
		}

	}
}
