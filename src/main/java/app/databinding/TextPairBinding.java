/*
 * Holds a ConstraintLayout with title and content texts, plus a FrameLayout container looked up by
 * id. inflate builds it from a layout resource with a parent chosen by the caller.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout container;

    public static final int DEFAULT_VALUE;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * titleText and contentText share a type, so swapped arguments still compile. container is
     * found by findViewById and is null if the layout lacks R.id.container.
     */
    public TextPairBinding(Object obj, View view, ConstraintLayout root, TextView titleText, TextView contentText) {
        super(obj, view, 0);
        this.container = view.findViewById(com.lorsavio.meet.R.id.container);
        this.root = root;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    /** Inflates R.layout._dialog_liv_single_1, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static TextPairBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Throws ClassCastException if the mapper yields a binding of another type for this
        // layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._dialog_liv_single_1, parent, attachToParent);
    }
}
