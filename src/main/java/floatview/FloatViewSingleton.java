/*
 * Keeps one process-wide float view together with the activity layer it sits in, a FrameLayout
 * found by the id widget_layer. attach stores that layer weakly. detachFromActivity removes the
 * float view from the given activity's layer and forgets the stored layer when it is that same
 * one. The float view field and getLayer are shared with the remove task, which clears the view
 * after taking it out.
 */
package floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;

import java.lang.ref.WeakReference;

import androidx.core.view.ViewCompat;

public final class FloatViewSingleton {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile FloatViewSingleton instance;
    /**
     * Weak, so a finished activity's layer can be collected; getLayer then returns null and
     * removal is skipped.
     */
    public WeakReference<FrameLayout> layerRef;
    public FloatingMagnetView floatView;

    public FloatViewSingleton() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.setMargins(13, lp.topMargin, lp.rightMargin, 500);
    }

    public static FloatViewSingleton getInstance() {
        // Checked again inside the lock, so two threads racing past the first check still create
        // one instance.
        if (instance == null) {
            synchronized (FloatViewSingleton.class) {
                if (instance == null) {
                    instance = new FloatViewSingleton();
                }
            }
        }
        return instance;
    }

    public final FrameLayout getLayer() {
        return layerRef == null ? null : layerRef.get();
    }

    /**
     * Remembers the activity's widget layer as the layer the float view lives in, so a later
     * removal takes it out of this activity.
     */
    public final void attach(Activity a) {
        try {
            // A widget_layer view that is not a FrameLayout throws on the cast; the catch prints
            // it and leaves layerRef as it was.
            FrameLayout layer = (FrameLayout) a.getWindow().getDecorView().findViewById(R.id.widget_layer);
            // With no layer in this activity, a previously stored layer is kept.
            if (layer != null) {
                layerRef = new WeakReference<>(layer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void detachFromActivity(Activity a) {
        FrameLayout layoutParams = null;
        if (a != null) {
            try {
                layoutParams = (FrameLayout) a.getWindow().getDecorView()
                        .findViewById(R.id.widget_layer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The view is removed only while attached; otherwise it and the stored layer are left
        // alone.
        if (floatView != null && layoutParams != null) {
            if (ViewCompat.isAttachedToWindow(floatView)) {
                layoutParams.removeView(floatView);
            }
        }
        // Also true when both are null, as for a null activity with no stored layer, which just
        // clears an already empty reference.
        if (getLayer() == layoutParams) {
            layerRef = null;
        }
    }
}
