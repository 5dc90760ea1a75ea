package app.jsbridge;

import android.webkit.WebView;

/**
 * Handles data from a web page; data may be any type.
 */
public interface JsBridgeConsumer {

    void onWebEvent(WebView webView, Object data);

    interface Listener {}
}
