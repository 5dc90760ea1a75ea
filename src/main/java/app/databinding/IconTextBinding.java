package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one icon and one text view. Nothing is bound from data.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    /** The same view as iconView, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView tabIcon;
    /** The same view as textView, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tabText;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    /**
     * The icon comes first and the text second, matching the field order.
     */
    public IconTextBinding(Object _bindingComponent, View _root, android.widget.ImageView iconView, androidx.appcompat.widget.AppCompatTextView textView
        ) {
        // Passes 0, the same as the other holders.
        super(_bindingComponent, _root, 0);
            this.iconView = iconView;
            this.textView = textView;
        this.tabIcon = iconView;
        this.tabText = textView;
    }
}
