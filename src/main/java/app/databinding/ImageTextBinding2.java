/*
 * Abstract binding that keeps an avatar image, a content LinearLayout and a title text view as
 * final fields, set once in the constructor, with no observable local fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleText;

    public ImageTextBinding2(Object _bindingComponent, View _root, AppCompatImageView avatarImage, LinearLayout contentLayout, AppCompatTextView titleText) {
        // Nothing is checked here; a null argument leaves its field null, because the @NonNull
        // annotation is not enforced at runtime.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

}
