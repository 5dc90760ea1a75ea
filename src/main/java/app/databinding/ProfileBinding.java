/*
 * Declares the views of a profile detail layout as public final fields for a generated subclass to
 * fill. These range from name and subtitle texts through photo, gift, friend and tag lists to a
 * view pager. The class does no binding of its own: the constructor only copies each argument into
 * its field. Both inflate overloads delegate to DataBindingUtil, which picks the concrete binding
 * for R.layout._activity_detail. The single-argument inflate leaves the root unattached, so the
 * caller adds it to a parent.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Always 0. Because it is assigned in the static block rather than at declaration, it is not a
     * compile-time constant: other classes read it at run time, and it cannot serve as a switch
     * case label.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    /**
     * Typed as the Banner from com.youth.banner, so callers can call its own methods on this field
     * without a cast.
     */
    @NonNull
    public final com.youth.banner.Banner bannerView;
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    /**
     * One of seven plain ImageView fields (avatarImage, badgeImage, giftIcon, vipIcon, fansIcon,
     * starIcon and arrowImage) that differ only by name and constructor position.
     */
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView levelText;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView guardianView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followText;
    /**
     * The same widget type that MutilAvaterBindingImpl feeds an avatar URL; this class only holds
     * it.
     */
    @NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget avatarWidget;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final android.widget.ImageView vipIcon;
    @NonNull
    public final android.widget.ImageView fansIcon;
    @NonNull
    public final android.widget.ImageView starIcon;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * The only AppCompatImageView here; every other image field is a plain ImageView.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final android.widget.LinearLayout photoRow;
    @NonNull
    public final android.widget.LinearLayout tagsLayout;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tabTitleText;
    /**
     * One of four RecyclerView fields, with giftList, friendList and tagList after it in
     * constructor order.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosList;
    @NonNull
    public final android.widget.RelativeLayout videosLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bioText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final android.widget.TextView langText;
    @NonNull
    public final android.widget.LinearLayout ageLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView genderText;
    @NonNull
    public final android.widget.RelativeLayout genderLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cityText;
    @NonNull
    public final android.widget.LinearLayout interestLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rankText;
    /**
     * Held as the custom WrapContentHeightViewPager type, so its own methods are reachable without
     * a cast.
     */
    @NonNull
    public final com.pelrito.meet.widget.WrapContentHeightViewPager pager;
    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes the 38 views in the same order as the fields. A subclass that swaps two arguments of
     * the same type, such as two ImageViews or two AppCompatTextViews, still compiles but stores
     * the wrong view in each field.
     */
    public ProfileBinding(Object bindingComponent, View root
        , androidx.appcompat.widget.AppCompatTextView nameView
        , android.widget.TextView subtitleView
        , android.widget.FrameLayout frameContainer
        , com.youth.banner.Banner bannerView
        , android.widget.LinearLayout rowLayout
        , android.widget.ImageView avatarImage
        , androidx.appcompat.widget.AppCompatTextView levelText
        , android.widget.ImageView badgeImage
        , com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView guardianView
        , androidx.appcompat.widget.AppCompatTextView followText
        , com.pelrito.meet.biz.live.widget.MutilAvaterWidget avatarWidget
        , android.widget.ImageView giftIcon
        , android.widget.ImageView vipIcon
        , android.widget.ImageView fansIcon
        , android.widget.ImageView starIcon
        , android.widget.TextView priceText
        , androidx.constraintlayout.widget.ConstraintLayout infoLayout
        , android.widget.TextView countText
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , android.widget.LinearLayout photoRow
        , android.widget.LinearLayout tagsLayout
        , android.widget.ImageView arrowImage
        , androidx.appcompat.widget.AppCompatTextView tabTitleText
        , androidx.recyclerview.widget.RecyclerView photosList
        , android.widget.RelativeLayout videosLayout
        , androidx.recyclerview.widget.RecyclerView giftList
        , androidx.recyclerview.widget.RecyclerView friendList
        , androidx.appcompat.widget.AppCompatTextView bioText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , android.widget.TextView langText
        , android.widget.LinearLayout ageLayout
        , androidx.appcompat.widget.AppCompatTextView genderText
        , android.widget.RelativeLayout genderLayout
        , androidx.appcompat.widget.AppCompatTextView cityText
        , android.widget.LinearLayout interestLayout
        , androidx.recyclerview.widget.RecyclerView tagList
        , androidx.appcompat.widget.AppCompatTextView rankText
        , com.pelrito.meet.widget.WrapContentHeightViewPager pager
    ) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.frameContainer = frameContainer;
        this.bannerView = bannerView;
        this.rowLayout = rowLayout;
        this.avatarImage = avatarImage;
        this.levelText = levelText;
        this.badgeImage = badgeImage;
        this.guardianView = guardianView;
        this.followText = followText;
        this.avatarWidget = avatarWidget;
        this.giftIcon = giftIcon;
        this.vipIcon = vipIcon;
        this.fansIcon = fansIcon;
        this.starIcon = starIcon;
        this.priceText = priceText;
        this.infoLayout = infoLayout;
        this.countText = countText;
        this.closeButton = closeButton;
        this.photoRow = photoRow;
        this.tagsLayout = tagsLayout;
        this.arrowImage = arrowImage;
        this.tabTitleText = tabTitleText;
        this.photosList = photosList;
        this.videosLayout = videosLayout;
        this.giftList = giftList;
        this.friendList = friendList;
        this.bioText = bioText;
        this.dateText = dateText;
        this.langText = langText;
        this.ageLayout = ageLayout;
        this.genderText = genderText;
        this.genderLayout = genderLayout;
        this.cityText = cityText;
        this.interestLayout = interestLayout;
        this.tagList = tagList;
        this.rankText = rankText;
        this.pager = pager;
    }

    

    /**
     * Inflates with no parent and attachToParent false. As a result, no parent's layout params are
     * applied to the root, and the caller attaches the returned root itself.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_detail, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to ProfileBinding on return, so a layout bound to another
        // class throws ClassCastException at this line.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_detail, parent, attachToParent);
    }
}
