/*
 * Abstract binding holding nine views of a card layout as final fields set once by the
 * constructor: two ConstraintLayouts, four AppCompatImageViews, a RoundedImageView and two
 * AppCompat text views. The static inflate creates the concrete binding through DataBindingUtil,
 * which picks the subclass and passes the views in.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserCardItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageTop;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final AppCompatImageView imageThird;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Parameters are stored in the order given, so a subclass must pass views in exactly this
     * order. The two ConstraintLayouts, the three images after the avatar and the two texts share
     * types, so a swapped pair still compiles but fills the wrong field.
     */
    public UserCardItemBinding(
            Object bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            AppCompatImageView imageTop,
            RoundedImageView avatarImage,
            AppCompatImageView imageFirst,
            AppCompatImageView imageSecond,
            AppCompatImageView imageThird,
            ConstraintLayout contentLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        // 0 local fields: this binding tracks no observable object.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imageTop = imageTop;
        this.avatarImage = avatarImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static final int bindingTag = 0;

    /** Inflates R.layout.view_guardians_entrance, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static UserCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // layout params. The binding is returned in both cases.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.view_guardians_entrance, parent, attachToParent);
    }
}
