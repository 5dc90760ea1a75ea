/*
 * Base binding for an info row that holds a title, a subtitle, an icon, a value text and a
 * LinearLayout container; no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
    /** The root view (getRoot()), under the name some callers use. */
    @androidx.annotation.NonNull
    public final android.view.View rootView;


    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final LinearLayout container;

    public ItemInfoBinding(Object bindingComponent, View root, AppCompatTextView titleText, AppCompatTextView subtitleText, ImageView iconView, AppCompatTextView valueText, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.container = container;
        // getRoot works here because the parent constructor has already stored the root view.
        this.rootView = getRoot();
    }
}
