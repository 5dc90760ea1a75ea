/*
 * An animator end callback for the call layout: once an animation finishes, it hides the floating
 * gift image two seconds later on the Android main thread. The pending hide is added to the
 * layout's disposables so it is kept together with the layout's other subscriptions.
 */
package app.videochat;

import android.animation.Animator;

import app.lifecycle2.AnimatorEndListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class AnimationEndListener extends AnimatorEndListener {
    public final VideoChatLayout owner;

    public AnimationEndListener(VideoChatLayout fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A delay of 2000 milliseconds after the animation ends, despite the variable's name.
        int TIME_UNIT = 2000;
        Disposable disposable = AndroidSchedulers.mainThread().scheduleDirect(() -> owner.floatGiftImage.setVisibility(android.view.View.GONE), TIME_UNIT, TimeUnit.MILLISECONDS);
        // The returned handle is registered with the owner so the delayed hide can be disposed
        // along with the layout's other work.
        owner.disposables.add(disposable);
    }
}
