/*
 * Returns DorriDexManager's call status and retry count to zero and clears its notify-pending,
 * call-finished and animation-ended flags.
 */
package app.dorridex;

public final class ResetStateRunnable implements Runnable {
    @Override
    public void run() {
        DorriDexManager.callStatus = 0;
        DorriDexManager.retryCount = 0;
        DorriDexManager.notifyPending.set(false);
        DorriDexManager.callFinished.set(false);
        DorriDexManager.animationEnded.set(false);
    }
}
