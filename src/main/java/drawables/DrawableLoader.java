package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatDrawableManager;

/**
 * Static entry point that hands drawable lookups to AppCompatDrawableManager's shared instance.
 */
public final class DrawableLoader {
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
