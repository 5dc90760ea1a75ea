/*
 * Picks how a loaded drawable appears: no animation for a memory-cache hit, otherwise a single
 * cross-fade transition that is created on first use and then reused.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public CrossFadeTransition transition;

  public DrawableTransitionFactory(int duration) {
    this.duration = duration;
  }

  @Override
  public final Transition transitionFor(DataSource dataSource) {
    // A memory-cache hit is shown at once, with no fade.
    if (dataSource == DataSource.MEMORY_CACHE) {
      return NoTransition.INSTANCE;
    } else {
      if (transition == null) {
        // false means the old drawable is not faded out beneath the new one.
        transition = new CrossFadeTransition(duration, false /* isCrossFadeEnabled */);
      }
      return transition;
    }
  }
}
