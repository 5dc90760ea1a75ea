package app.billing;

import app.launcher.CallbackDispatcher;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.x;
import com.android.billingclient.api.y_2;
import com.google.android.gms.internal.play_billing.zzgh;

/**
 * 计费 - 服务就绪时提交请求，否则回调错误结果
 */
public final class IsReadyCheckTask implements Runnable {
    public final BillingManager manager;
    public final l_2 listener;

    /**
     * Submits the request only while the client is ready; every failure path still calls the
     * listener once through the dispatcher.
     */
    @Override
    public final void run() {
        h_2 billingClient = this.manager.billingClient;

        l_2 readyListener = this.listener;
        CallbackDispatcher dispatcher = new CallbackDispatcher(this.manager, 5);

        // When not ready, the error is logged with reason 2 and sent back to the listener instead
        // of being queued.
        if( !billingClient.a() ) {
            l0_2 logger = billingClient.f;
            k_2 j = n0_2.j;
            zzgh logEntry = k0_2.b(
                    2, 4, j
            );
            ( (o0_2) logger ).a( logEntry );
            // Each branch logs before dispatching, so a log entry precedes any callback.
            dispatcher.f( j, readyListener.a );
        } else if( billingClient.i(
                new x(
                        billingClient,
                        readyListener,
                        dispatcher ),
                30000L,
                new y_2( billingClient, readyListener, dispatcher ),
                billingClient.e()
                ) == null ) {
            k_2 result = billingClient.g();
            l0_2 logger = billingClient.f;
            zzgh logEntry = k0_2.b(
                    25, 4, result
            );
            ( (o0_2) logger ).a( logEntry );
            dispatcher.f( result, readyListener.a );
        }
    }

    public IsReadyCheckTask(BillingManager manager, l_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
