/*
 * Single callback with no arguments, named for a gesture's end.
 */
package gesture;

public interface GestureEndListener {
    void onGestureEnd();
}
