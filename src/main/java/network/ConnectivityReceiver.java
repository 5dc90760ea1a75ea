/*
 * Broadcast receiver that refreshes the cached active network info in LoginManager on each
 * broadcast it gets.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        LoginManager.activeInfo = LoginManager.fetchActiveInfo();
    }
}
