package app.lifecycle2;

import android.animation.AnimatorListenerAdapter;

/** An animator listener whose methods do nothing; subclasses override the end (or what they need). */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
