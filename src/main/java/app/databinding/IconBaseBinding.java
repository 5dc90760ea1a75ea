package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single icon.
 */
public abstract class IconBaseBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPendant;

    /**
     * Not read in this class.
     */
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final AppCompatImageView iconView;

    public IconBaseBinding(Object component, View root,
            AppCompatImageView iconView) {
        // No observables are tracked, so the field count is 0.
        super(component, root, 0);
        this.ivPendant = root.findViewById(com.lorsavio.meet.R.id.iv_pendant);
        this.iconView = iconView;
    }

    /** Inflates R.layout.metulive_widget_item_pendant, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static IconBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_item_pendant, parent, attachToParent);
    }
}
