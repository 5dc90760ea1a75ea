/*
 * At construction, registers a connectivity-change broadcast receiver on the application context,
 * passing itself as the receiver's listener. Web events arriving through the JS bridge are
 * ignored, and callback starts as null.
 */
package app.quaterio;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import app.common.AppContextHolder;
import app.jsbridge.JsBridgeConsumer;

public final class NetworkChangeMonitor implements JsBridgeConsumer, NetworkStateReceiver.NetworkChangeListener {
   public JsBridgeConsumer.JsEmitCallback callback;

   public NetworkChangeMonitor() {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      AppContextHolder.context.registerReceiver(new NetworkStateReceiver(this), filter);
   }

   @Override
   public final void onWebEvent(WebView view, Object data) {
   }
}
