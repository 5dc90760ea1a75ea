/*
 * Callback that FloatWindowConfig calls, passing itself, when its float is tapped.
 */
package app.magnet;

/**
 * Told when the magnet float view is tapped.
 */
public interface MagnetViewListener2 {
    void onClick(FloatWindowConfig magnetView);
}
