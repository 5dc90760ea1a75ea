/*
 * A single-method interface that reports whether the implementer is currently shown.
 */
package app.videochat;

public interface ShownView {
    boolean isShown();
}
