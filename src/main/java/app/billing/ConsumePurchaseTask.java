package app.billing;

import android.text.TextUtils;

import app.chat2.MultiCallbackHandler;

import com.android.billingclient.api.b1_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.w_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

/**
 * 计费 - 校验购买令牌后提交请求
 */
public final class ConsumePurchaseTask implements Runnable {
    public final BillingManager manager;
    public final b_2 consumeParams;

    /**
     * Every path ends in exactly one handler.e call with either a result or an error, so callers
     * always hear back.
     */
    @Override
    public final void run() {
        BillingManager manager = this.manager;
        h_2 billingClient = manager.billingClient;
        b_2 consumeParams = this.consumeParams;
        MultiCallbackHandler handler = new MultiCallbackHandler(manager, 6);

        l0_2 logger;
        b1_2 request;
        zzgh logEntry;
        k_2 result;

        // Checks run in a fixed order: client ready, then a non-empty token, then feature support,
        // and the first failure wins.
        if( !((h_2) billingClient).a() ) {
            logger = ((h_2) billingClient).f;

            logEntry = k0_2.b( 2, 3, n0_2.j );
            ((o0_2) logger).a( logEntry );
            handler.e( n0_2.j );
        } else if( TextUtils.isEmpty( consumeParams.a ) ) {
            zzb.zzk("BillingClient", "Please provide a valid purchase token.");

            logEntry = k0_2.b(
                    26, 3, n0_2.g
            );
            ( ( o0_2 ) ( ( h_2 ) billingClient ).f ).a(
                    logEntry
            );
            handler.e( n0_2.g );
        } else if( ((h_2) billingClient).l ) {
            request = new b1_2(billingClient, consumeParams, handler);
            // The request gets a 30-second timeout; the w_2 task runs if it expires.
            if( ((h_2) billingClient).i(
                    request,
                    30000L,
                    new w_2(billingClient, handler, 1),
                    (((h_2) billingClient).e())) == null ) {
                result = ((h_2) billingClient).g();
                logger = ((h_2) billingClient).f;

                logEntry = k0_2.b(
                        25, 3, result
                );
                ((o0_2) logger).a(logEntry);
                handler.e(result);
            }
        } else {
            logger = ((h_2) billingClient).f;

            logEntry = k0_2.b(
                    27, 3, n0_2.b
            );
            ( (o0_2) logger ).a( logEntry );
            handler.e( n0_2.b );
        }
    }


    public ConsumePurchaseTask(BillingManager manager, b_2 consumeParams) {
        this.manager = manager;
        this.consumeParams = consumeParams;
    }
}
