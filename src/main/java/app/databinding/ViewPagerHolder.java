/*
 * Plain holder, not a data binding, that groups a LinearLayout root with an ImageView, a
 * RecyclerView and a ViewPager; it looks nothing up and only keeps the references it is given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHolder {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ViewPager viewPager;

    public ViewPagerHolder(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ViewPager viewPager) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }
}
