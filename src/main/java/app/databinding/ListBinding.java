package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class holding just a RecyclerView.
 */
public abstract class ListBinding extends ViewDataBinding {
    public static final int sLayoutId;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        // This is a 0 placeholder, not a layout resource.
        sLayoutId = 0;
    }

    public ListBinding(Object component, View root, RecyclerView recyclerView) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
    }
}
