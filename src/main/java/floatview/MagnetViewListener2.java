/*
 * Callback handed a FloatingMagnetView, named for the moment it is attached.
 */
package floatview;

import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;

public interface MagnetViewListener2 {
    void onFloatViewAttached(FloatingMagnetView magnetView);
}
