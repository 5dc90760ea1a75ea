/*
 * Abstract binding for a live invite card with background and icon images, a container, an
 * animated effect view and a message text, plus a field for the LiveInviteCardMsg a subclass
 * receives through setLiveInviteCardMsg.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.im.message.LiveInviteCardMsg;

public abstract class LiveInviteCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SVGAImageView effectView;
    @NonNull
    public final TextView messageText;
    public LiveInviteCardMsg cardMsg;

    public LiveInviteCardBinding(Object component, View root, ImageView bgImage, ImageView icon, ConstraintLayout container, SVGAImageView effectView, TextView message) {
        // One observable local field slot is set up by the base class; the parameters icon and
        // message fill iconImage and messageText.
        super(component, root, 1);
        this.bgImage = bgImage;
        this.iconImage = icon;
        this.container = container;
        this.effectView = effectView;
        this.messageText = message;
    }

    public abstract void setLiveInviteCardMsg(LiveInviteCardMsg cardMsg);
}
