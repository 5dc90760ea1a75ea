/*
 * Holds typed references to the recommended broadcaster dialog's views: seven passed in by a
 * subclass and three looked up by id on the root. It also keeps a broadcaster value that a
 * subclass sets through setBroadcaster. The static inflate methods create the binding through
 * DataBindingUtil for the dialog layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.RecommendBroadcaster;

public abstract class RecommendBroadcasterBaseBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView actionButton;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Written through setBroadcaster; nothing in this class reads it.
     */
    public RecommendBroadcaster broadcaster;

    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView countText;

    public RecommendBroadcasterBaseBinding(Object component, View root,
            RoundedImageView avatarView, ImageView badgeView,
            SVGAImageView svgaView, TextView nameText, TextView subtitleText,
            TextView tagText, TextView countText) {
        // Zero observable local fields.
        super(component, root, 0);
        // Looked up directly on the root view rather than passed in, so only root and its
        // descendants are searched.
        this.closeButton = root.findViewById(com.lorsavio.meet.R.id.close_button);
        this.svgaImage = root.findViewById(com.lorsavio.meet.R.id.svga_image);
        this.actionButton = root.findViewById(com.lorsavio.meet.R.id.action_button);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.svgaView = svgaView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.countText = countText;
    }

    public abstract void setBroadcaster(RecommendBroadcaster broadcaster);

    @NonNull
    public static RecommendBroadcasterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the view is not attached and the root's layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.dialog_live_recommend_broadcaster, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static RecommendBroadcasterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The result is cast to this type at the call site, so a layout whose mapper yields
        // another binding class fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.dialog_live_recommend_broadcaster, parent, attachToParent);
    }
}
