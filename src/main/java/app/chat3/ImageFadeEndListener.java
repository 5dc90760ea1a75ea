/*
 * When a fade animation ends, queues a main-thread task that hides the image two seconds later.
 * The task's Disposable goes into the owner's pendingQueue.
 */
package app.chat3;

import android.animation.Animator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.TimeUnit;

import app.lifecycle2.AnimatorEndListener;

public final class ImageFadeEndListener extends AnimatorEndListener {
  public final ConversationController owner;
  public final ImageView imageView;

  @Override
  public void onAnimationEnd(Animator a) {
    io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    // Schedules a follow-up on the image two seconds after the fade ends: the image is hidden.
    ImageView image = this.imageView;
    io.reactivex.disposables.Disposable disposable = scheduler.scheduleDirect(() -> image.setVisibility(android.view.View.GONE), (long)2000, TimeUnit.MILLISECONDS);
    // Keeping the Disposable in pendingQueue means a hide that has not run yet can still be
    // disposed.
    this.owner.pendingQueue.add(disposable);
  }

  public ImageFadeEndListener(ConversationController owner, AppCompatImageView imageView) {
    super();
    this.owner = owner;
    this.imageView = imageView;
  }
}
