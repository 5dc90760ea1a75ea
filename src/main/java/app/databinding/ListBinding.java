/*
 * Holds the RecyclerView of the live gift page layout, stored once by the constructor. inflate
 * inflates that layout through DataBindingUtil and returns the binding typed as ListBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public static final int sLayoutId;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        sLayoutId = 0;
    }

    public ListBinding(Object component, View root, RecyclerView recyclerView) {
        // The 0 means there are no observable local fields.
        super(component, root, 0);
        this.recyclerView = recyclerView;
    }

    /** Inflates R.layout.lorsavio_live_gift_page, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ListBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is returned unattached, and a given parent only
        // supplies layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_gift_page, parent, attachToParent);
    }
}
