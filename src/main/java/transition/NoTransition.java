/*
 * A transition that does nothing and returns false, leaving the caller to show the resource
 * itself. Its factory hands out the one shared instance for every data source.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {
  public static final NoTransition<?> INSTANCE = new NoTransition<>();
  public static final NoTransition.Factory FACTORY = new Factory<>();

  @Override
  public final boolean transition(R current, TransitionTarget adapter) {
    // false tells the caller that no drawable was set.
    return false;
  }

  public static final class Factory<R> implements TransitionFactory<R> {
    @Override
    public final Transition transitionFor(DataSource dataSource) {
      return INSTANCE;
    }
  }
}
