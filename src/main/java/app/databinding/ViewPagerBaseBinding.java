/*
 * Holds a ViewPager and a RecyclerView from the rank period pager layout and inflates that layout
 * through DataBindingUtil. A subclass supplies the view mapping.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The two views have distinct types, so passing them in swapped order fails to compile.
     */
    public ViewPagerBaseBinding(Object bindingComponent, View root, ViewPager viewPager, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
    }

    /** Inflates R.layout.metulive_widget_rank_period_pager, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ViewPagerBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // A non-null parent provides the root's layout params, and attachToParent decides whether
        // the root is also added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_rank_period_pager, parent, attachToParent);
    }
}
