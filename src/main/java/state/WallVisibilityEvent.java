/*
 * Immutable event object carrying a single enabled flag set at construction.
 */
package state;

public final class WallVisibilityEvent {
    public final boolean enabled;

    public WallVisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
