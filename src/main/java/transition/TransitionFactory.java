package transition;

import com.bumptech.glide.load.DataSource;

/**
 * Lets the animation depend on where the resource was loaded from.
 */
public interface TransitionFactory<R> {
  /**
   * Returns a {@link Transition} which should be used to transition to resources from the given
   * {@link DataSource}.
   */
  Transition transitionFor(DataSource dataSource);
}
