/*
 * When an animation ends, logs a close event for the "im" source and session, then hides the
 * owner's entry.
 */
package app.chat3;

import android.view.animation.Animation;

import app.common.AnimationUtil;
import app.gift2.GiftModel;

public final class AnimationEndListener extends AnimationUtil.AnimationListenerAdapter {
	public final ConversationController owner;
	public final String sessionId;

	@Override
	public void onAnimationEnd(Animation animation) {
		GiftModel.logClose("im", sessionId);
		// 8 is View.GONE, so the entry is hidden only after the close is logged.
		this.owner.updateEntryVisibility(8);
	}

	public AnimationEndListener(ConversationController controller, String id) {
		super();
		this.owner = controller;
		this.sessionId = id;
	}
}
