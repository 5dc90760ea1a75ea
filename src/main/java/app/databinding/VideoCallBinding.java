/*
 * Abstract binding for a video call screen: avatar, badge and icon images, an animated effect
 * view, name, level, time, tag and count texts, and three more views found by id for hang-up,
 * pick-up and recharge price. A subclass receives the VideoCall through setVideoCall.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.liv.model.VideoCall;

public abstract class VideoCallBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnHangup;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView btnPickup;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRechargePrice;

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final SVGAImageView effectView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView levelText;
    public VideoCall videoCall;

    public VideoCallBinding(Object component, View root, ImageView avatar, SVGAImageView count, ImageView
        svgaIcon, ImageView icon, TextView name, TextView level, TextView time, TextView tag, TextView
        textCount) {
        super(component, root, 0);
        // These three are looked up from root rather than passed in, and each is null if no view
        // under root has its id.
        this.btnHangup = root.findViewById(com.lorsavio.meet.R.id.btn_hangup);
        this.btnPickup = root.findViewById(com.lorsavio.meet.R.id.btn_pickup);
        this.tvRechargePrice = root.findViewById(com.lorsavio.meet.R.id.tv_recharge_price);
        this.avatarView = avatar;
        // Parameter names differ from the fields: count is the SVGAImageView stored as effectView,
        // svgaIcon is the ImageView stored as badgeView, and textCount fills countText.
        this.effectView = count;
        this.badgeView = svgaIcon;
        this.iconView = icon;
        this.nameText = name;
        this.levelText = level;
        this.timeText = time;
        this.tagText = tag;
        this.countText = textCount;
    }

    public abstract void setVideoCall(VideoCall videoCall);
}
