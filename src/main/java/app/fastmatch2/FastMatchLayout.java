/*
 * A frame layout for the fast-match screen. The constructor inflates the bound layout, posts the
 * ripple start, and adds a rolling slogan text. The slogans depend on whether the user holds call
 * cards. setPresenter must run before a click on the vip icon, which is passed on as a match
 * cancel.
 */
package app.fastmatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.widget.RollingTextView;

import java.util.List;

import app.callcard.CallCardManager;
import app.calling.CallSlogans;
import app.databinding.UserCardBinding;
import app.base.BaseView;

public final class FastMatchLayout extends FrameLayout implements FastMatchScreen, View.OnClickListener {
	public UserCardBinding binding;
	public FastMatchView view;

	public void setPresenter(BaseView presenter) {
		// A BaseView that is not a FastMatchView throws ClassCastException here.
		this.view = (FastMatchView) presenter;
	}

	@Override
	public final void onClick(View view) {
		// Clicks are told apart by id, and clicks on any other view do nothing.
		if (view.getId() == this.binding.vipIcon.getId()) {
			this.view.onMatchCancelled();
		}

	}

	public FastMatchLayout(@NonNull Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(getContext());
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
		binding = (UserCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
      R.layout._activity_fast_matching, null, false);
		// Posting defers startRipple to the view's message queue instead of running it inside the
		// constructor.
		binding.poplarView.post(new FastMatchLayoutTask(this));
		RollingTextView rtv = new RollingTextView(this.getContext());
		rtv.setTextColor(this.getResources().getColor(R.color.color_5KXGSf));
		int sz = (int) this.getResources().getDimension(R.dimen.dimen_3kmlPn_15dp);
		rtv.setTextSize(sz);
		String[] slogans;
		// With 0 call cards the default slogans are used, and with 1 or more the card tips are
		// shown.
		if (CallCardManager.cardCount > 0) {
			slogans = CallSlogans.callCardTips;
		} else {
			slogans = CallSlogans.callSlogans;
		}

		rtv.setData(slogans);
		rtv.restartRotation();
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		binding.bottomFrame.addView(rtv, -1, -2);
		this.addView(binding.getRoot());
		binding.vipIcon.setOnClickListener(this);
	}
}
