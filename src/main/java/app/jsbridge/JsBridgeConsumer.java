package app.jsbridge;

import android.webkit.WebView;

/**
 * Handles data from a web page; data may be any type.
 */
public interface JsBridgeConsumer {

    void onWebEvent(WebView webView, Object data);

    interface Listener {}

    /** What sends bridge events out to the pages (JsBridgeService). */
    interface JsEmitCallback {}
}
