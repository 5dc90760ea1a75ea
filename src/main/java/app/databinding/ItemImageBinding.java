/*
 * Holds the views of a grid item: bind casts the given view to the root ConstraintLayout and finds
 * its picture by the image_view id, storing it under two names.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemImageBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView photoThumbnail;
    /** The picture under the name the decorator grid uses. */
    @NonNull
    public final ImageView imageView;
    public ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoThumbnail) {
        this.rootView = rootView;
        this.photoThumbnail = photoThumbnail;
        this.imageView = photoThumbnail;
    }

    /** Binds the views of R.layout.metulive_item_decorator_dialog_decorator by their ids. */
    @NonNull
    public static ItemImageBinding bind(@NonNull android.view.View view) {
        // The cast throws ClassCastException if view is not a ConstraintLayout; a missing
        // image_view id passes null into both picture fields.
        return new ItemImageBinding((ConstraintLayout) view,
                (ImageView) view.findViewById(com.lorsavio.meet.R.id.image_view));
    }
}
