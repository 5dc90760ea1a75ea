package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding two images and a text.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
    /**
     * Not read in this class.
     */
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView textView;

    /**
     * The parameter order must match the subclass's casts.
     */
    public ImageTextBaseBinding(Object component, View root,
            ImageView leftImage, ImageView rightImage, TextView textView) {
        super(component, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.textView = textView;
    }
}
