/*
 * Holds the single OrientationViewPager of one layout in a final field set once in the
 * constructor, with no variables or observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.widget.viewpager.OrientationViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final OrientationViewPager pager;

    public ViewPagerBinding(Object component, View view, OrientationViewPager pager) {
        super(component, view, 0);
        this.pager = pager;
    }
}
