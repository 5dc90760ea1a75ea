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

/**
 * Abstract binding for a user card; holds thirteen views, all set once in the constructor.
 */
public abstract class UserCardBinding extends ViewDataBinding {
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
        // Layout id fixed at 0 here.
        layoutId = 0;
    }

    /**
     * Parameter order differs from field declaration order; subclasses must pass views in this
     * constructor order, not field order.
     */
    public UserCardBinding(Object obj, View view, TextView nicknameText, RoundedImageView avatarImage, FrameLayout topFrame, FrameLayout bottomFrame, ConstraintLayout container, ImageView badgeIcon, ImageView vipIcon, TextView levelText, ImageView genderIcon, LinearLayout tagLayout, TextView followText, PoplarView poplarView, TextView statusText) {
        super(obj, view, 0);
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
    }
}
