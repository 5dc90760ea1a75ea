package app.jsbridge;

import android.webkit.ValueCallback;

/**
 * The value must be a String or null, else the cast throws.
 */
public final class WebValueCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object value) {

        // the script result is not used
        String result = (String)value;
    }
}
