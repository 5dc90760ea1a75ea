/*
 * When an animation ends, finishes the payment dialog activity of its TppPayment and turns off the
 * exit transition.
 */
package pay;

import android.view.animation.Animation;

import app.common.AnimationUtil;

public final class AnimEndListener extends AnimationUtil.AnimationListenerAdapter {
    public final TppPayment owner;

    @Override
    public final void onAnimationEnd(Animation animation) {
        TppPayment payment = owner;
        payment.dialogActivity.finish();
        try {
            // Runs after finish so the closing screen has no animation; an exception here is
            // swallowed and the finish still stands.
            owner.dialogActivity.overridePendingTransition(0, 0);
        } catch (Exception ignored) {
        }
    }

    public AnimEndListener(TppPayment payment) {
        owner = payment;
    }
}
