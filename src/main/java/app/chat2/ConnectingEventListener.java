package app.chat2;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows an alert with a title and a message on the activity, unless it is already finishing.
 */
public final class ConnectingEventListener implements Runnable {
    public final Activity activity;
    public final String title;
    public final String message;

    public ConnectingEventListener(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
