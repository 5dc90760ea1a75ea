package app.base;

/**
 * Marks the view side (or a presenter standing for it) of a screen's MVP pair.
 */
public interface BaseView {
}
