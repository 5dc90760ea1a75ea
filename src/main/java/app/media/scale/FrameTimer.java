/*
 * Mutable nanosecond timing record with an enabled flag; the unit constant is one millisecond.
 */
package app.media.scale;

public final class FrameTimer {
    public long startNanos;
    public long lastNanos;
    public long totalNanos;

    public final long unitNanos = 1_000_000L;

    public boolean enabled = true;
}
