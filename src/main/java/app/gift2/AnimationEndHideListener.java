/*
 * When an animation ends, hides the gift message in the video chat layout, passing zero for both
 * counts and an empty channel name.
 */
package app.gift2;

import android.view.View;
import android.view.animation.Animation;

import app.common.AnimationUtil;
import app.videochat.VideoChatLayout;

public final class AnimationEndHideListener extends AnimationUtil.AnimationListenerAdapter {

        public final VideoChatLayout dialog;

        public AnimationEndHideListener(VideoChatLayout dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            // With a null layout there is nothing to hide, so the end event is ignored.
            if (dialog != null) {
                dialog.showGiftMessage(View.GONE, 0, 0, "");
            }
        }
    }
