/*
 * Abstract binding for a RecyclerView fragment layout, keeping a RecyclerView passed in by the
 * subclass as recyclerView and one found by id as rv. The inflate methods build it from the
 * layout, with the one-argument form using no parent.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object component, View root, RecyclerView recyclerView) {
        super(component, root, 0);
        // Looked up from root at construction; null if the layout has no view with that id.
        this.rv = root.findViewById(com.lorsavio.meet.R.id.rv);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, leaving the caller to add the root view.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.fragment_recyclerview, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.fragment_recyclerview, parent, attachToParent);
    }
}
