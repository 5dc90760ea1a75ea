/*
 * Animation listener that finishes the dialog's activity when the animation ends, then asks for no
 * transition so the close is instant.
 */
package rechargedialog;

import android.view.animation.Animation;

import app.common.AnimationUtil;

/**
 * Closes the link recharge dialog once its slide-out animation ends, without an exit transition.
 */
public final class DismissCallback extends AnimationUtil.AnimationListenerAdapter {
    public final RechargeDialogHolder holder;

    public DismissCallback(RechargeDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.activity.finish();
        try {
            // The two zeros mean no enter and no exit animation. The call must follow finish() to
            // replace the closing transition.
            holder.activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            // The transition can only be skipped while the activity is still attached.
        }
    }
}
