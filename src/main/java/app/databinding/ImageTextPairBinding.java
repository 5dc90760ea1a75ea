/*
 * Abstract data binding for a gift panel item that exposes two images and two texts. Generated
 * subclasses pass those views through the constructor, and the static inflate method lets
 * DataBindingUtil choose the concrete class for the layout resource.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextPairBinding extends ViewDataBinding {
    /**
     * Set to 0 and not used by inflate, which names the layout resource itself.
     */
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
        layoutId = 0;
    }

    /**
     * The parameter order is leftIcon, rightIcon, topText, bottomText, and subclasses must pass
     * their mapped views in that order, or the fields point at the wrong views.
     */
    public ImageTextPairBinding(Object obj, View view, ImageView leftIcon, ImageView rightIcon, TextView topText, TextView bottomText) {
        super(obj, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    /** Inflates R.layout.metulive_item_gift_panel, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ImageTextPairBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; the result is typed
        // through the generic return of DataBindingUtil.inflate.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_item_gift_panel, parent, attachToParent);
    }
}
