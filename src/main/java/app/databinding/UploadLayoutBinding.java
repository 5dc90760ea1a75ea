/*
 * Holds fifteen view references. Eleven are passed in by a subclass and cover a title, icon and
 * count frames, uploading and success containers, and a delete icon. The other four are found by
 * id during construction. There are no observed fields and no methods, so all state is these final
 * view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UploadLayoutBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView addIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View freeBadge;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView videoUploadView;

    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentLayout;

    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final FrameLayout countContainer;
    @NonNull
    public final AppCompatImageView countIcon;
    @NonNull
    public final ConstraintLayout uploadingContainer;
    @NonNull
    public final AppCompatImageView uploadingIcon;
    @NonNull
    public final ConstraintLayout successContainer;
    @NonNull
    public final AppCompatImageView successIcon;
    @NonNull
    public final AppCompatImageView deleteIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Six parameters are AppCompatImageView. The caller's argument order alone decides which view
     * lands in icon, badgeIcon, countIcon, uploadingIcon, successIcon or deleteIcon, and a swap
     * compiles without error.
     */
    public UploadLayoutBinding(Object obj, View view, AppCompatTextView titleText, FrameLayout iconContainer, AppCompatImageView icon, AppCompatImageView badgeIcon, FrameLayout countContainer, AppCompatImageView countIcon, ConstraintLayout uploadingContainer, AppCompatImageView uploadingIcon, ConstraintLayout successContainer, AppCompatImageView successIcon, AppCompatImageView deleteIcon) {
        super(obj, view, 0);
        // These lookups run after super and search the given root. A missing id leaves the field
        // null, and freeBadge is typed as a plain View so any widget with that id fits.
        this.addIcon = view.findViewById(com.lorsavio.meet.R.id.add_icon);
        this.freeBadge = view.findViewById(com.lorsavio.meet.R.id.free_badge);
        this.videoUploadView = view.findViewById(com.lorsavio.meet.R.id.video_upload_view);
        this.contentLayout = view.findViewById(com.lorsavio.meet.R.id.content_layout);
        this.titleText = titleText;
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.badgeIcon = badgeIcon;
        this.countContainer = countContainer;
        this.countIcon = countIcon;
        this.uploadingContainer = uploadingContainer;
        this.uploadingIcon = uploadingIcon;
        this.successContainer = successContainer;
        this.successIcon = successIcon;
        this.deleteIcon = deleteIcon;
    }


}
