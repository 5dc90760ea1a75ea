/*
 * When run, pushes false into RechargeGoodsManager.loadingSubject to clear the loading flag.
 */
package app.live.recharge;

/**
 * Clears the loading flag.
 */
public final class ReleaseFlagRunnable implements Runnable {

    @Override
    public void run() {
        RechargeGoodsManager.loadingSubject.accept(false);
    }
}
