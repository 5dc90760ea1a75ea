/*
 * Holds view references for a tab-and-pager layout under the ViewBinding contract: bind looks up
 * four children by id under a LinearLayout root, and the constructor looks up the arrow icon
 * itself. countryBar and tabStrip name one object, so a change through either name shows on the
 * same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class TabPagerBinding2 implements androidx.viewbinding.ViewBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView arrowIcon;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout tabStrip;

    /** The region bar (tabStrip) under the name the region picker uses. */
    @NonNull
    public final LinearLayout countryBar;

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
        this.countryBar = tabStrip;
        this.list = list;
        this.pager = pager;
        // Unlike the other views, this one is found in the constructor, so direct constructor
        // calls also fill it.
        this.arrowIcon = rootView.findViewById(com.lorsavio.meet.R.id.arrow_icon);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root that bind received, as ViewBinding requires.
        return rootView;
    }

    /** Binds the views of R.layout._fragment_wall by their ids. */
    @NonNull
    public static TabPagerBinding2 bind(@NonNull View view) {
        // view must itself be the LinearLayout root, since it is cast directly; each findViewById
        // searches it and its descendants.
        return new TabPagerBinding2((LinearLayout) view,
                (ImageView) view.findViewById(com.lorsavio.meet.R.id.tab_icon),
                (LinearLayout) view.findViewById(com.lorsavio.meet.R.id.tab_strip),
                (RecyclerView) view.findViewById(com.lorsavio.meet.R.id.tab_list),
                (ViewPager) view.findViewById(com.lorsavio.meet.R.id.tab_pager));
    }
}
