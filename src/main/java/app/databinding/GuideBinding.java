package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only exposed view is the root RelativeLayout.
 */
public abstract class GuideBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;

    public GuideBinding(Object obj, View view, RelativeLayout root) {
        // Zero observed local fields.
        super(obj, view, 0);
        this.root = root;
    }


    public static final int DEFAULT_INT_ID = 0;
}
