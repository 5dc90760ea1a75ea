package app.quaterio;

import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.appcompat.widget.k_2;

import app.jsbridge.JsBridgeConsumer;

/**
 * Registering in the constructor means each instance adds its own receiver for connectivity
 * broadcasts.
 */
public final class NetworkChangeMonitor implements JsBridgeConsumer, NetworkStateReceiver.NetworkChangeListener {
   public JsBridgeConsumer.JsEmitCallback callback;

   public NetworkChangeMonitor() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      k_2.g().registerReceiver(new NetworkStateReceiver(this), filter);
   }

   /**
    * Does nothing with the bridge call; the instance only acts through its network listener role.
    */
   @Override
   public final void handle(WebView view, Object data) {
   }
}
