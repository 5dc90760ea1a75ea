/*
 * Fades a target from the drawable it currently shows to a new one, by wrapping both in a
 * TransitionDrawable that runs for duration milliseconds.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class CrossFadeTransition implements Transition {
  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public final boolean transition(Object current, TransitionTarget target) {
    Drawable first = (Drawable) current;
    Drawable second = target.getCurrentDrawable();

    // When nothing is shown yet, a transparent layer stands in, so the new drawable still fades
    // in.
    if(second == null)
      second = new ColorDrawable(Color.TRANSPARENT);

    // Layer 0 is the old drawable and layer 1 the new one; startTransition fades from layer 0 to
    // layer 1.
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { second, first });
    // With crossFade false, the old layer stays drawn while the new one fades in over it.
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);
    target.setDrawable(transitionDrawable);
    // Always reports that the drawable was set.
    return true;
  }
}
