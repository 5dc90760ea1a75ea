/*
 * Runnable whose type picks the action. Type 0 shows a long "Gift sent failed." toast. Type 1
 * posts WelroRoController's pending runnable on its main handler to run 12 seconds (12000 ms)
 * later. Any other value does nothing.
 */
package app.gift3;

import android.widget.Toast;

import app.call.state.WelroRoController;


public final class GiftTask implements Runnable {
    public final int type;

    public GiftTask(int i10) {
        this.type = i10;
    }

    @Override
    public void run() {
        int i10 = this.type;
        switch (i10) {
            case 0:
                Toast.makeText(app.common.AppContextHolder.context, "Gift sent failed.", Toast.LENGTH_LONG).show();
                return;
            case 1:
                WelroRoController.INSTANCE.getMainHandler().postDelayed(WelroRoController.pendingRunnable, 12000L);
                return;
            default:
                return;
        }
    }
}
