/*
 * After an animation ends, shows the gift message with the shared position, the presenter's combo
 * count and the channel name. It then schedules a TaskRunnable on the presenter's handler to run
 * three seconds later.
 */
package app.gift2;

import android.view.View;
import android.view.animation.Animation;

import app.common.AnimationUtil;
import app.videochat.VideoChatLayout;

import kotlin.jvm.internal.Ref;

public final class AnimationEndPostListener extends AnimationUtil.AnimationListenerAdapter {

        public final VideoChatLayout dialog;
        /**
         * The IntRef is read only when the animation ends, so any change made to its element after
         * construction is the value shown.
         */
        public final Ref.IntRef position;
        public final String channelName;
        public final GiftPresenter owner;

        public AnimationEndPostListener(VideoChatLayout dialog, Ref.IntRef position, String channelName, GiftPresenter owner) {
            this.dialog = dialog;
            this.position = position;
            this.channelName = channelName;
            this.owner = owner;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            dialog.showGiftMessage(View.VISIBLE, position.element, owner.comboCount, channelName);
            if (owner.handler != null) {
                // Clearing every pending callback and message first leaves only the newest 3000 ms
                // timer. For example, a second gift 2 s after the first restarts the countdown, so
                // the first timer never fires.
                owner.handler.removeCallbacksAndMessages(null);
            }
            if (owner.handler != null) {
                owner.handler.postDelayed(new TaskRunnable(0, owner, dialog), 3000L);
            }
        }
    }
