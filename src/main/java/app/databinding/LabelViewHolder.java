/*
 * Holds the views of one label item. bind casts the given view to the LinearLayout root and finds
 * the icon and label by id under it. The constructor then looks up the decorator arrow under that
 * same root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelViewHolder {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDecoratorArrow;



    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    public LabelViewHolder(@NonNull LinearLayout rootView,
                           @NonNull ImageView iconView,
                           @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        // Looked up last, from rootView rather than from a parameter; findViewById returns null
        // when the layout has no iv_decorator_arrow.
        this.ivDecoratorArrow = rootView.findViewById(com.lorsavio.meet.R.id.iv_decorator_arrow);
    }

    /** Binds the views of R.layout.metulive_item_decorator_dialog_tab by their ids. */
    @NonNull
    public static LabelViewHolder bind(@NonNull android.view.View view) {
        // Throws ClassCastException if the view is not a LinearLayout; ids that are missing give
        // null fields rather than an error.
        return new LabelViewHolder((LinearLayout) view,
                (ImageView) view.findViewById(com.lorsavio.meet.R.id.iv_icon),
                (TextView) view.findViewById(com.lorsavio.meet.R.id.tv_label));
    }

}
