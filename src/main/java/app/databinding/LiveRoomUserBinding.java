/*
 * Abstract binding for a list item that shows a room user; a subclass implements setRoomUserInfo
 * to bind a RoomUserInfo to the views. Views passed to the constructor are stored as given, while
 * six more fields are looked up by id under the root during construction. inflate returns
 * whichever concrete subclass DataBindingUtil picks for the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelrito.meet.biz.live.RoomUserInfo;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public abstract class LiveRoomUserBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView firstIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout flexLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget ivAvatar;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMedalsLabels1;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;

    public static final int NONE;
    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    public RoomUserInfo roomUserInfo;
    @NonNull
    public final ImageView anchorImg;
    @NonNull
    public final FlexboxLayout anchorRootLayout;
    @NonNull
    public final ImageView anchorView;
    @NonNull
    public final MutilAvaterWidget avaterWidget;
    @NonNull
    public final TextView roomRoomName;
    @NonNull
    public final ImageView roomUserImg1;
    @NonNull
    public final TextView roomUserLevel;

    static {
        NONE = 0;
    }

    /**
     * The seven view arguments arrive in a different order from the field declarations, so callers
     * must match this parameter list by position.
     */
    public LiveRoomUserBinding(Object bindingComponent, @NonNull View root, @NonNull FlexboxLayout anchorRootLayout, @NonNull MutilAvaterWidget avaterWidget, @NonNull ImageView anchorImg, @NonNull ImageView roomUserImg1, @NonNull TextView roomRoomName, @NonNull TextView roomUserLevel, @NonNull ImageView anchorView) {
        // Zero local fields, so no observable is watched through this binding.
        super(bindingComponent, root, 0);
        // Each lookup runs once, during construction; an id the layout lacks leaves its field
        // null.
        this.badgeImage = root.findViewById(com.lorsavio.meet.R.id.badge_image);
        this.firstIcon = root.findViewById(com.lorsavio.meet.R.id.first_icon);
        this.flexLayout = root.findViewById(com.lorsavio.meet.R.id.flex_layout);
        this.ivAvatar = root.findViewById(com.lorsavio.meet.R.id.iv_avatar);
        this.ivMedalsLabels1 = root.findViewById(com.lorsavio.meet.R.id.iv_medals_labels1);
        this.nameText = root.findViewById(com.lorsavio.meet.R.id.name_text);
        this.anchorRootLayout = anchorRootLayout;
        this.avaterWidget = avaterWidget;
        this.anchorImg = anchorImg;
        this.roomUserImg1 = roomUserImg1;
        this.roomRoomName = roomRoomName;
        this.roomUserLevel = roomUserLevel;
        this.anchorView = anchorView;
    }
    /**
     * Implemented by the concrete binding; nothing in this class calls it.
     */
    public abstract void setRoomUserInfo(RoomUserInfo roomUserInfo);

    /** Inflates R.layout.metulive_popup_anchor_auditor_list_item, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static LiveRoomUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // LayoutInflater uses parent only for layout parameters when attachToParent is false, and
        // parent may be null.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_popup_anchor_auditor_list_item, parent, attachToParent);
    }
}
