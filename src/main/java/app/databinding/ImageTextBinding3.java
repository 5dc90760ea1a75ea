/*
 * Abstract binding holding a LinearLayout container, an icon and a title text; a subclass passes
 * the views in, and the 0 tells the base class there are no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView title;

    public ImageTextBinding3(Object component, View root, ImageView icon, LinearLayout container, AppCompatTextView title) {
        super(component, root, 0);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
