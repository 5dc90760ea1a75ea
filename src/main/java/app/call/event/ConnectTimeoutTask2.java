/*
 * Runnable that shows a fixed "connect timeout" toast when run and holds no state.
 */
package app.call.event;

import app.common.ToastHelper;

public final class ConnectTimeoutTask2 implements Runnable {
    @Override
    public final void run() {
        ToastHelper.Companion.show("connect timeout");
    }
}
