package app.jsbridge;

import android.webkit.ValueCallback;

/**
 * The value must be a String or null, else the cast throws.
 */
public final class WebValueCallback implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String value) {

        // the script result is not used
        String result = value;
    }
}
