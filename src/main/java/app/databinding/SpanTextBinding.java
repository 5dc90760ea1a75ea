/*
 * Base binding for a span text row. Two SpanObserveTextViews, a divider, an icon and a container
 * arrive through the constructor, while bubbleView is found by id under the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.components.spans.SpanObserveTextView;

public abstract class SpanTextBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View bubbleView;


    @NonNull
    public final SpanObserveTextView contentText;

    @NonNull
    public final View divider;

    @NonNull
    public final SpanObserveTextView subContentText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    public SpanTextBinding(Object bindingComponent, View root, SpanObserveTextView contentText, View divider, SpanObserveTextView subContentText, ImageView iconView, LinearLayout container) {
        super(bindingComponent, root, 0);
        // findViewById returns null if the layout has no view with this id.
        this.bubbleView = root.findViewById(com.lorsavio.meet.R.id.bubble_view);
        this.contentText = contentText;
        this.divider = divider;
        this.subContentText = subContentText;
        this.iconView = iconView;
        this.container = container;
    }

    public static final int DEFAULT_INT_ID = 0;

}
