package transition;

import android.graphics.drawable.Drawable;

/**
 * Implementations either call setDrawable and return true, or leave the target unchanged and
 * return false.
 */
public interface Transition<R> {
  /**
   * The target whose current drawable a transition reads and replaces.
   */
  interface TransitionTarget {
    Drawable getCurrentDrawable();

    /**
     * Sets the drawable to show.
     *
     * @param drawable The drawable to show.
     */
    void setDrawable(Drawable drawable);
  }

  /**
   * Transitions from the target's current content to the given resource.
   *
   * @return True if the transition was handled (i.e. {@link TransitionTarget#setDrawable(Drawable)}
   * was called) or false if no transition was applied.
   */
  boolean transition(R current, TransitionTarget adapter);
}
