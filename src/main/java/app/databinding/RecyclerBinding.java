package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wraps a single RecyclerView with no bound variables.
     */
    public RecyclerBinding(Object component, View root, RecyclerView recyclerView) {
        // 0 is the number of observable fields tracked.
        super(component, root, 0);
        this.recyclerView = recyclerView;
    }
}
