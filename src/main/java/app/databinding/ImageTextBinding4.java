/*
 * Abstract binding base holding two ImageViews and two TextViews, which a concrete subclass
 * resolves from its layout and passes in; the class binds no variables itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    public static final int defaultFlag = 0;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView bottomText;

    public ImageTextBinding4(
            final Object bindingComponent,
            final View view,
            final ImageView leftImage,
            final ImageView rightImage,
            final TextView topText,
            final TextView bottomText) {
        // defaultFlag is 0, so no observable local-field slots are reserved.
        super(bindingComponent, view, defaultFlag);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topText = topText;
        this.bottomText = bottomText;
    }
}
