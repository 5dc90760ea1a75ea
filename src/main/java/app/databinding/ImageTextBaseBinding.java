package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding two images and a text.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
    /** The sender's avatar (leftImage) under the message holder's name. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarView;
    /** The follow button (rightImage), disabled once the sender is followed; three names. */
    @androidx.annotation.NonNull
    public final android.view.View container;
    @androidx.annotation.NonNull
    public final android.view.View actionButton;
    @androidx.annotation.NonNull
    public final android.view.View followButton;
    /** The message text (textView). */
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;

    /**
     * Not read in this class.
     */
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView textView;

    /**
     * The parameter order must match the subclass's casts.
     */
    public ImageTextBaseBinding(Object component, View root,
            ImageView leftImage, ImageView rightImage, TextView textView) {
        super(component, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.textView = textView;
        this.avatarView = leftImage;
        this.container = rightImage;
        this.actionButton = rightImage;
        this.followButton = rightImage;
        this.contentText = textView;
    }
}
