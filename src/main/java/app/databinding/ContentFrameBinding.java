/*
 * Abstract binding for a dialog layout with a root frame, a body frame, a close image, an
 * empty-state text and two included bindings, header and footer. A generated subclass fills the
 * final fields through the constructor, and the inflate methods build one from the layout
 * resource. floatGiftContainer is set from the same argument as footer, so both names point at one
 * object.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentFrameBinding extends ViewDataBinding {
    /** The same view as footer, under the name its callers use. */
    @androidx.annotation.NonNull
    public final app.databinding.AvatarImageBinding floatGiftContainer;

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ButtonBarBinding header;
    @NonNull
    public final FrameLayout bodyFrame;
    @NonNull
    public final AvatarImageBinding footer;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView emptyText;

    public ContentFrameBinding(Object component, View root, FrameLayout rootFrame, ButtonBarBinding header, AvatarImageBinding footer, ImageView closeImage, FrameLayout bodyFrame, TextView emptyText) {
        // The 2 tells the base class how many observable local fields to track.
        super(component, root, 2);
        this.rootFrame = rootFrame;
        this.header = header;
        this.footer = footer;
        this.closeImage = closeImage;
        this.bodyFrame = bodyFrame;
        this.emptyText = emptyText;
        this.floatGiftContainer = footer;
    }

    @NonNull
    public static ContentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.dialog_conversation, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ContentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.dialog_conversation, parent, attachToParent);
    }
}
