/*
 * An interface for objects that expose a drawable which callers can both read and replace.
 */
package roundeddrawable;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();
    void setDrawable(Drawable drawable);
}
