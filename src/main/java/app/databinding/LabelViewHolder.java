package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a label row: root layout, icon and text. It does no binding work.
 */
public final class LabelViewHolder {


    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    /**
     * All three views are non-null and fixed for the holder's lifetime.
     */
    public LabelViewHolder(@NonNull LinearLayout rootView,
                           @NonNull ImageView iconView,
                           @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
