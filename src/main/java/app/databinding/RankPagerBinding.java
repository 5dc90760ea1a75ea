/*
 * Abstract holder of the rank screen's views, which the subclass fills once through the
 * constructor. It registers no observable slots. It exposes the animated rank image under two
 * field names, activityRankImage and ivActivityRank, and both are assigned the same constructor
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RankPagerBinding extends ViewDataBinding {

    @NonNull
    public final SVGAImageView activityRankImage;

    /** The view of R.id.iv_activity_rank (same view as activityRankImage). */
    @NonNull
    public final SVGAImageView ivActivityRank;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final Layer groupLayer;

    @NonNull
    public final ViewPager rankPager;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View statusHeight;

    @NonNull
    public final SlidingTabLayout tabLayout;

    public RankPagerBinding(Object o, View root, ConstraintLayout rootLayout, Layer groupLayer, SVGAImageView activityRankImage, ImageView backImage, ViewPager rankPager, View statusHeight, SlidingTabLayout tabLayout) {
        // A count of 0 means no observables can be registered through updateRegistration.
        super(o, root, 0);
        this.rootLayout = rootLayout;
        this.groupLayer = groupLayer;
        this.activityRankImage = activityRankImage;
        this.ivActivityRank = activityRankImage;
        this.backImage = backImage;
        this.rankPager = rankPager;
        this.statusHeight = statusHeight;
        this.tabLayout = tabLayout;
    }
}
