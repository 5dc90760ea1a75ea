/*
 * A floating magnet view whose content is inflated from a caller-given layout into itself, keeping
 * that layout's image view with id icon so callers can swap its drawable.
 */
package floatview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.R;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;

public final class FloatViewHost extends FloatingMagnetView {

    public final ImageView icon;

    public FloatViewHost(@NonNull Context context, int viewId) {
        super(context, null);
        View.inflate(context, viewId, this);
        // The lookup runs after inflation; the layout must hold a view with this id, or icon stays
        // null and setIconImage throws.
        icon = findViewById(R.id.icon);
    }

    public void setIconImage(int source) {
        icon.setImageResource(source);
    }

}
