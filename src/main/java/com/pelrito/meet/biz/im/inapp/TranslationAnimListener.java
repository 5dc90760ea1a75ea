/*
 * Listens to the snap-back animation set that IMInAppView runs when a release crosses no
 * threshold. At the end, it reads the view's X and Y translation, which a completed run has
 * returned to zero.
 */
package com.pelrito.meet.biz.im.inapp;

import android.animation.Animator;

public final class TranslationAnimListener implements Animator.AnimatorListener {
    public final IMInAppView view;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public TranslationAnimListener(IMInAppView iMInAppView) {
        this.view = iMInAppView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        float translationX = this.view.getTranslationX();
        float translationY = this.view.getTranslationY();
    }
}
