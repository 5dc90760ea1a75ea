/*
 * Abstract data binding for the live-room end screen, exposing an avatar, a close button, an icon
 * and three text views passed in by a generated subclass. It also carries two bindable variables,
 * the activity and a room item, whose abstract setters a subclass must implement to store them and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.live.LiveRoomEndActivity;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;

public abstract class LiveRoomEndBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and not read in the shown code.
     */
    public static final int layoutId;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView levelText;

    /**
     * Backing field for setActivity; it stays null until a subclass setter assigns it.
     */
    public LiveRoomEndActivity mActivity;

    /**
     * Backing field for setItem, also null until set.
     */
    public SearchLiveRoomItem mItem;
    @NonNull
    public final TextView nameText;

    static {
        layoutId = 0;
    }

    /**
     * The arguments come in the order avatar, close, icon, name, level, count, which differs from
     * the field declaration order.
     */
    public LiveRoomEndBinding(Object obj, View view, RoundedImageView avatarImage, ImageButton closeButton, AppCompatImageView iconImage, TextView nameText, TextView levelText, TextView countText) {
        super(obj, view, 0);
        this.avatarImage = avatarImage;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
    }

    public abstract void setActivity(LiveRoomEndActivity activity);

    public abstract void setItem(SearchLiveRoomItem item);
}
