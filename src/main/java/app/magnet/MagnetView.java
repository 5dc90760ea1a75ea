/*
 * A magnet float whose content is inflated from a layout resource straight into the view itself.
 */
package app.magnet;

import android.content.Context;
import android.view.View;

/**
 * The magnet float made from a layout (MagnetLifecycleCallbacks.magnetStyle); 0 gives an empty one.
 */
public class MagnetView extends FloatWindowConfig {

    public MagnetView(Context context, int layoutId) {
        super(context);
        if (layoutId != 0) {
            // The inflated layout is added as a child of this view.
            View.inflate(context, layoutId, this);
        }
    }
}
