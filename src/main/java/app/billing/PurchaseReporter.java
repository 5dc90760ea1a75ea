/*
 * Reports purchases to analytics. A static revenue call sends one USD amount to two ad SDKs. The
 * shared instance holds a purchase event record that callers fill, tag with a source and send.
 * resetLog must run before sendLog, since purchaseLog starts null and sendLog writes into it.
 */
package app.billing;

import app.analytics.EventType;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.pelrito.meet.App;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.PurchaseEventLog;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public final class PurchaseReporter {
    public PurchaseEventLog purchaseLog;
    public String source = "";
    public String sourceExt = "";

    public static void logRevenue(double revenue) {
        // Each SDK call sits in its own catch, so a failure in the Facebook logger still lets the
        // AppsFlyer event go out.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(App.instance);

            logger.logEvent("purchase_success");
            logger.logPurchase(BigDecimal.valueOf(revenue), Currency.getInstance("USD"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            HashMap<String, Object> eventValue = new HashMap<>();
            // The same amount goes in as both revenue and price, always labelled USD; a value of
            // 4.99 is reported as 4.99 USD whatever currency the user paid in.
            eventValue.put("af_revenue", revenue);
            eventValue.put("af_price", revenue);
            eventValue.put("af_currency", "USD");

            AppsFlyerLib.getInstance().logEvent(App.instance, "af_purchase", eventValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void sendLog() {
        this.purchaseLog.setSource(source);
        this.purchaseLog.setSource_ext(sourceExt);

        EventType eventType = EventType.PurchaseEvent;
        PurchaseEventLog logData = this.purchaseLog;
        String tag = LogServer.TAG;
        LogServer.instance.logByType( eventType, logData );
    }

    public final void resetLog() {
        purchaseLog = new PurchaseEventLog();
    }

    public static final class InstanceHolder {
        public static PurchaseReporter INSTANCE = new PurchaseReporter();
    }

    // The same single reporter under the names its callers use.
    public static final PurchaseReporter instance = InstanceHolder.INSTANCE;

    public static PurchaseReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class Holder {
        public static final PurchaseReporter INSTANCE = InstanceHolder.INSTANCE;
        public static final PurchaseReporter instance = InstanceHolder.INSTANCE;
    }
}
