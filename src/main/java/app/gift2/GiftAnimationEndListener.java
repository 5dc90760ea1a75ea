/*
 * When an animation ends, logs a close for the presenter's page and the user, then hides the gift
 * list in the presenter's current view if one is set.
 */
package app.gift2;

import android.view.View;
import android.view.animation.Animation;

import app.common.AnimationUtil;
import app.videochat.VideoChatLayout;

public final class GiftAnimationEndListener extends AnimationUtil.AnimationListenerAdapter {
        public final String userId;
        public final GiftPresenter owner; // GiftPresenter

        public GiftAnimationEndListener(GiftPresenter owner, String userId) {
            this.owner = owner;
            this.userId = userId;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            GiftModel.logClose(owner.page, userId);
            // The view is read from the presenter when the animation ends and is checked for null,
            // while the close is logged in either case.
            VideoChatLayout view = owner.view;
            if (view != null) {
                view.setGiftListVisible(View.GONE);
            }
        }
    }
