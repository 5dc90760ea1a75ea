package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of a tab-and-pager layout. All fields are final and set once, so a view added to
 * the layout needs a new field and constructor parameter.
 */
public final class TabPagerBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout tabStrip;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ViewPager pager;

    public TabPagerBinding2(@NonNull LinearLayout rootView,
                            @NonNull ImageView icon, @NonNull LinearLayout tabStrip,
                            @NonNull RecyclerView list,
                            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.icon = icon;
        this.tabStrip = tabStrip;
        this.list = list;
        this.pager = pager;
    }
}
