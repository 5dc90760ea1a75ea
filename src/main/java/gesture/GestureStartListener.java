/*
 * Single callback with no arguments, named for a gesture's start.
 */
package gesture;

public interface GestureStartListener {

    void onGestureStart();
}
