/*
 * Relaunches the app through its package launch intent, started from the settings activity, and
 * then kills the current process. Any exception along the way is swallowed and the app is not
 * restarted.
 */
package app.notdisturb;

import android.content.Intent;

import com.pelrito.meet.App;

public final class RestartAppRunnable implements Runnable {

    public final SettingPage owner;

    public RestartAppRunnable(SettingPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // getLaunchIntentForPackage can return null; the NullPointerException that follows is
            // caught below, so the process is not killed.
            Intent launchIntent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
            launchIntent.addFlags(268468224);
            owner.activity.startActivity(launchIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
