/*
 * A FloatingMagnetView whose adsorb flag is only the base view's drag switch, and whose taps go to
 * one listener that can be replaced at any time.
 */
package app.magnet;

import android.content.Context;

import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;

/**
 * The float view that MagnetLifecycleCallbacks moves from activity to activity. With adsorb it can
 * be dragged and snaps to the nearer side on release; a tap goes to the magnet listener.
 * keepAlive false marks a float that is removed when its job ends (the incoming-call float).
 */
public class FloatWindowConfig extends FloatingMagnetView {
    public boolean keepAlive = true;
    private MagnetViewListener2 magnetListener;

    public FloatWindowConfig(Context context) {
        super(context, null);
        // The click listener is set once here but reads magnetListener on every tap, so a listener
        // set later still takes effect; with none set, taps are ignored.
        setOnClickListener(v -> {
            if (magnetListener != null) {
                magnetListener.onClick(this);
            }
        });
    }

    /**
     * Adsorb has no field of its own; reading and writing it go straight through the drag-enabled
     * state.
     */
    public boolean getAdsorb() {
        return getDragEnabled();
    }

    public void setAdsorb(boolean adsorb) {
        setDragEnabled(adsorb);
    }

    public void setMagnetViewListener(MagnetViewListener2 listener) {
        magnetListener = listener;
    }
}
