/*
 * Abstract binding for a user info widget; a subclass implements setUserInfo to push a UserInfo
 * into the views. The constructor stores six views passed by position and looks up three more by
 * id under the root. inflate lets DataBindingUtil choose the concrete subclass for the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public abstract class UserAvatarBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget avatarWidget;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;

    public static final int NONE;
    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    public UserInfo userInfo;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivGender;
    @NonNull
    public final MutilAvaterWidget ivVip;
    @NonNull
    public final TextView regionText;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvName;

    static {
        NONE = 0;
    }

    /**
     * ivVip is typed as MutilAvaterWidget rather than an image view, and the arguments come in a
     * different order from the field declarations.
     */
    public UserAvatarBinding(Object bindingComponent, @NonNull View root, @NonNull AppCompatImageView ivAvatar, @NonNull MutilAvaterWidget ivVip, @NonNull TextView regionText, @NonNull TextView tvAge, @NonNull AppCompatImageView ivGender, @NonNull TextView tvName) {
        super(bindingComponent, root, 0);
        // Each lookup runs once, during construction; an id the layout lacks leaves its field
        // null.
        this.avatarImage = root.findViewById(com.lorsavio.meet.R.id.avatar_image);
        this.avatarWidget = root.findViewById(com.lorsavio.meet.R.id.avatar_widget);
        this.nameText = root.findViewById(com.lorsavio.meet.R.id.name_text);
        this.ivAvatar = ivAvatar;
        this.ivVip = ivVip;
        this.regionText = regionText;
        this.tvAge = tvAge;
        this.ivGender = ivGender;
        this.tvName = tvName;
    }
    /**
     * Implemented by the concrete binding; nothing in this class calls it.
     */
    public abstract void setUserInfo(UserInfo userInfo);

    /** Inflates R.layout.metulive_widget_userinfo, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static UserAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // LayoutInflater uses parent only for layout parameters when attachToParent is false, and
        // parent may be null.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_userinfo, parent, attachToParent);
    }
}
