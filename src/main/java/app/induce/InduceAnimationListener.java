/*
 * Closes the holder's activity when the attached animation ends, with no window transition played.
 */
package app.induce;

import android.view.animation.Animation;

import app.common.AnimationUtil;

public final class InduceAnimationListener extends AnimationUtil.AnimationListenerAdapter {
    public final InduceHolder holder;

    public InduceAnimationListener(InduceHolder induceHolder) {
        this.holder = induceHolder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.holder.activity.finish();
        try {
            // 0 for both enter and exit suppresses the transition animation for this finish; any
            // exception from the call is ignored.
            this.holder.activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }
}
