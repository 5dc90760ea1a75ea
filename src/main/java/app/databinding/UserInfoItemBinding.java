/*
 * Holds the views of a user info item, set once by the constructor for a data-binding subclass.
 * These are a rounded avatar, a container, name, age and city texts, and a divider.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UserInfoItemBinding extends ViewDataBinding {

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView ageText;
    @NonNull
    public final android.widget.TextView cityText;
    /**
     * Typed as a plain View, so any view class in the layout fits this slot.
     */
    @NonNull
    public final View divider;

    public UserInfoItemBinding(Object bindingComponent, View root
        , com.makeramen.roundedimageview.RoundedImageView avatarView
        , android.widget.LinearLayout container
        , android.widget.TextView nameText
        , android.widget.TextView ageText
        , android.widget.TextView cityText
        ,  View divider
    ) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.container = container;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.divider = divider;
    }

    
}
