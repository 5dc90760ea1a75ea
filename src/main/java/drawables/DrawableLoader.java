package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.y0_2;

/**
 * Static entry point that hands drawable lookups to y0_2's shared instance.
 */
public final class DrawableLoader {
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return y0_2.d().f(context, resId);
    }
}
