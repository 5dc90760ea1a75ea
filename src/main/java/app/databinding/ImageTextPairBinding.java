package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding holding two icons and two text views for a paired image and text layout.
 */
public abstract class ImageTextPairBinding extends ViewDataBinding {
    public static final int layoutId;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView topText;

    static {
        // Layout id is 0 here, not taken from a resource.
        layoutId = 0;
    }

    public ImageTextPairBinding(Object obj, View view, ImageView leftIcon, ImageView rightIcon, TextView topText, TextView bottomText) {
        // Zero observed local fields; views are assigned after the super call.
        super(obj, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topText = topText;
        this.bottomText = bottomText;
    }
}
