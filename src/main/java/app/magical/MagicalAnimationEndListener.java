/*
 * Calls g on the MagicalView once an animation ends; the listener keeps no state besides that
 * view.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalAnimationEndListener extends AnimatorListenerAdapter {
    public final MagicalView magicalView;

    public MagicalAnimationEndListener(MagicalView magicalView2) {
        this.magicalView = magicalView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MagicalView magicalView2 = this.magicalView;
        int i = MagicalView.E;
        magicalView2.g();
    }
}
