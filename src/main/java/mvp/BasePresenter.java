package mvp;

/**
 * Marks the presenter side of a screen's MVP pair, as a view's setPresenter takes it.
 */
public interface BasePresenter {
}
