/*
 * Feeds each animation frame to the MagicalView, passing the animated value to i together with
 * false and eight of the view's own fields.
 */
package app.magical;

import android.animation.ValueAnimator;

import com.luck.picture.lib.magical.MagicalView;

public final class ResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MagicalView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MagicalView magicalView = this.view;
        magicalView.i(false, floatValue, magicalView.c, magicalView.j, magicalView.b, magicalView.q, magicalView.e, magicalView.o, magicalView.d, magicalView.p);
    }

    public ResizeUpdateListener(MagicalView magicalView) {
        this.view = magicalView;
    }
}
