/*
 * Base binding holding the list, the sliding tab strip and the view pager of a tabbed layout; all
 * three are received through the constructor and stored once in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabPagerBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recyclerView, com.flyco.tablayout.SlidingTabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The local field count of 0 means no observable fields are tracked for this layout.
        super(_bindingComponent, _root, 0);
            this.recyclerView = recyclerView;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
    }
}
