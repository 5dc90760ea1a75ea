package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for an image item layout; it does not extend ViewDataBinding and does no rebinding.
 */
public final class ItemImageBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView photoThumbnail;
    /**
     * Both views must be non-null; they are stored as given.
     */
    public ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoThumbnail) {
        this.rootView = rootView;
        this.photoThumbnail = photoThumbnail;
    }
}
