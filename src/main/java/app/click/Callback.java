package app.click;

import android.view.View;

/**
 * The click listener that a binding hands its views (what the data-binding build step generates
 * for a click handler): it reports the click to the binding with the number of the view's handler.
 */
public final class Callback implements View.OnClickListener {
    public final CallbackListener listener;
    public final int sourceId;

    public Callback(CallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleCallback(sourceId);
    }

    public interface CallbackListener {
        void handleCallback(int sourceId);
    }
}
