/*
 * Holds eighteen views of one layout as final fields for a subclass to fill. There is no variable,
 * inflate method or binding logic, and the base is told to track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.components.RatioHeightConstraintLayout;
import com.youth.banner.Banner;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final LinearLayout menuContainer;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatImageView levelIcon;
    @NonNull
    public final SVGAImageView animationView;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RatioHeightConstraintLayout ratioLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RoundedImageView thumbImage;
    /**
     * Typed as plain View, so any view class in that position is accepted.
     */
    @NonNull
    public final View spacerView;

    /**
     * Stores each view unchanged, in parameter order. Several parameters share a type (three
     * ImageView, two RoundedImageView, two RelativeLayout, two LinearLayout), so the subclass must
     * keep that order.
     */
    public HomeFragmentBinding(Object component, View view, RelativeLayout topBar, Banner bannerView, LinearLayout menuContainer, ImageView avatarIcon, AppCompatTextView nameText, ImageView genderIcon, RoundedImageView coverImage, RelativeLayout headerLayout, AppCompatImageView levelIcon, SVGAImageView animationView, ImageView badgeIcon, TextView countText, LinearLayout bottomBar, TextView tipText, RatioHeightConstraintLayout ratioLayout, RecyclerView recyclerView, RoundedImageView thumbImage, View spacerView) {
        // The 0 tells ViewDataBinding how many observable local fields to track: none.
        super(component, view, 0);
        this.topBar = topBar;
        this.bannerView = bannerView;
        this.menuContainer = menuContainer;
        this.avatarIcon = avatarIcon;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.levelIcon = levelIcon;
        this.animationView = animationView;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
        this.bottomBar = bottomBar;
        this.tipText = tipText;
        this.ratioLayout = ratioLayout;
        this.recyclerView = recyclerView;
        this.thumbImage = thumbImage;
        this.spacerView = spacerView;
    }
}
