/*
 * Abstract data binding for a user card layout with many views. Thirteen views arrive through the
 * constructor from a generated subclass, in an order that differs from the field declarations.
 * Eight more are looked up by id on the root view after super returns, and the root itself is kept
 * under a second name. Because the subclass decides which view goes in which argument, every field
 * depends on the subclass passing views in the order the constructor declares.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.widget.PoplarView;

public abstract class UserCardBinding extends ViewDataBinding {
    /** The root view (getRoot()), under the name some callers use. */
    @androidx.annotation.NonNull
    public final android.view.View e_4;

    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView ageText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout avatarContainer;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView countryText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView genderTag;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView locationIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout searchingLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView searchingTip;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout userInfoLayout;

    /**
     * Set to 0 in the static block and not read in the shown code.
     */
    public static final int layoutId;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView followText;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final PoplarView poplarView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final ImageView vipIcon;

    static {
        layoutId = 0;
    }

    /**
     * The argument order starts with nicknameText and avatarImage and ends with statusText; it
     * does not follow the field order, so a subclass must match this signature position by
     * position.
     */
    public UserCardBinding(Object obj, View view, TextView nicknameText, RoundedImageView avatarImage, FrameLayout topFrame, FrameLayout bottomFrame, ConstraintLayout container, ImageView badgeIcon, ImageView vipIcon, TextView levelText, ImageView genderIcon, LinearLayout tagLayout, TextView followText, PoplarView poplarView, TextView statusText) {
        super(obj, view, 0);
        // Each lookup searches the subtree under view; if the layout has no view with that id,
        // findViewById returns null and the field holds null.
        this.ageText = view.findViewById(com.lorsavio.meet.R.id.age_text);
        this.avatarContainer = view.findViewById(com.lorsavio.meet.R.id.avatar_container);
        this.countryText = view.findViewById(com.lorsavio.meet.R.id.country_text);
        this.genderTag = view.findViewById(com.lorsavio.meet.R.id.gender_tag);
        this.locationIcon = view.findViewById(com.lorsavio.meet.R.id.location_icon);
        this.searchingLayout = view.findViewById(com.lorsavio.meet.R.id.searching_layout);
        this.searchingTip = view.findViewById(com.lorsavio.meet.R.id.searching_tip);
        this.userInfoLayout = view.findViewById(com.lorsavio.meet.R.id.user_info_layout);
        // Arguments are stored as given, with no null check despite the @NonNull annotations.
        this.nicknameText = nicknameText;
        this.avatarImage = avatarImage;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.container = container;
        this.badgeIcon = badgeIcon;
        this.vipIcon = vipIcon;
        this.levelText = levelText;
        this.genderIcon = genderIcon;
        this.tagLayout = tagLayout;
        this.followText = followText;
        this.poplarView = poplarView;
        this.statusText = statusText;
        // getRoot is called after super has stored the view, so this field refers to the same view
        // passed as view.
        this.e_4 = getRoot();
    }
}
