/*
 * Control and state contract for a scrolling marquee: start with a loop count, stop, reset, and
 * query its flags, speed, offset and width.
 */
package app.callback;

public interface MarqueeController {
    void start(int loop);
    void stop();
    void reset();
    boolean isEnabled();
    boolean isRunning();
    boolean isPaused();
    boolean isLooping();
    float getSpeed();
    float getOffset();
    float getWidth();
}
