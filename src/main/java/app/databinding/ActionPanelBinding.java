/*
 * Holds typed references to the views of the profile photo upload layout so callers reach them
 * without searching the tree. Eleven views arrive through the constructor. Three more are looked
 * up by id on the root while the object is built. inflate hands the layout to DataBindingUtil and
 * returns the resulting binding under this type. Every field is final and set once, so the binding
 * always points at the views found at construction.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView addIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View photoUpload;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView coinsText;

    public static final int sLayoutId;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final ConstraintLayout layoutThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final AppCompatImageView imageFive;

    static {
        sLayoutId = 0;
    }

    public ActionPanelBinding(Object component, View root, ConstraintLayout rootLayout
        , AppCompatTextView textView, FrameLayout frameOne, AppCompatImageView imageOne, FrameLayout frameTwo
        , AppCompatImageView imageTwo, ConstraintLayout layoutTwo, AppCompatImageView imageThree
        , ConstraintLayout layoutThree, AppCompatImageView imageFour, AppCompatImageView imageFive) {
        // The 0 tells the base class this binding observes no local fields, so no observable
        // objects are tracked for it.
        super(component, root, 0);
        // Each lookup searches the root's subtree once, during construction, so a view added later
        // under the same id is not picked up.
        this.addIcon = root.findViewById(com.lorsavio.meet.R.id.add_icon);
        this.photoUpload = root.findViewById(com.lorsavio.meet.R.id.photo_upload);
        this.coinsText = root.findViewById(com.lorsavio.meet.R.id.coins_text);
        // The remaining fields keep the views exactly as passed, and the constructor does no
        // lookup or check for them.
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.frameOne = frameOne;
        this.imageOne = imageOne;
        this.frameTwo = frameTwo;
        this.imageTwo = imageTwo;
        this.layoutTwo = layoutTwo;
        this.imageThree = imageThree;
        this.layoutThree = layoutThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }

    /** Inflates R.layout.view_profile_photo_upload, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ActionPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // When parent is given and attachToParent is false, parent only supplies layout params for
        // the root, which is returned unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.view_profile_photo_upload, parent, attachToParent);
    }
}
