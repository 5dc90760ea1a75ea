/*
 * A Runnable whose run has no lasting effect: throw null raises a NullPointerException, which the
 * Exception catch absorbs before returning.
 */
package app.videocache;

public final class CacheRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            throw null;
        } catch (Exception e) {
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
