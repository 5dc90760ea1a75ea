/*
 * Holds typed references to the live room screen's views, along with a presenter slot. Among them
 * are the auditorium, banner, input toolbar, pendants, promotions, treasure chest and user info
 * widgets, and the gift and entry animation views. The constructor stores the views a subclass
 * passes in, finds tvRoomName itself by id, and adds two alias fields for the banner and the input
 * toolbar. Subclasses implement setPresenter, the only abstract method, and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.liveroom.LiveChatPresenter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;
import com.pelrito.meet.biz.live.widget.PendantPagerWidget;
import com.pelrito.meet.biz.live.widget.PromotionView;
import com.pelrito.meet.biz.live.widget.TreasureChestView;
import com.pelrito.meet.biz.live.widget.UserInfoWidget;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

public abstract class LiveRoomBaseBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRoomName;

    /** The same view as banner, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.youth.banner.Banner bannerView;
    /** The same view as inputBoxWidget, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.InputToolBarWidget inputToolBar;

    /**
     * A blank final that is set in the static block, so its value is read at run time instead of
     * being inlined as a constant.
     */
    public static final int DEFAULT_STATE;
    /**
     * Public and mutable. Nothing in this class reads or assigns it; storing it is left to the
     * subclass's setPresenter.
     */
    public LiveChatPresenter presenter;
    @NonNull
    public final AuditoriumWidget auditoriumWidget;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final FloatingMagnetView magnetView;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llSide;
    @NonNull
    public final ConstraintLayout pkAni;
    @NonNull
    public final InputToolBarWidget inputBoxWidget;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivAudience1;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final SVGAImageView svgaEnter;
    @NonNull
    public final RoundedImageView ivGift;
    @NonNull
    public final SVGAImageView svgaGift;
    @NonNull
    public final HomeDiamondsPromotionView promotionDiamonds;
    @NonNull
    public final PendantPagerWidget pendantOne;
    @NonNull
    public final PendantPagerWidget pendantTwo;
    @NonNull
    public final AppCompatTextView tvCount;
    @NonNull
    public final PromotionView promotionView;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final SVGAImageView pendantInvisibleBox;
    @NonNull
    public final TreasureChestView treasureChest;
    @NonNull
    public final TextView tvRoomMessage;
    @NonNull
    public final UserInfoWidget userInfoWidget;
    @NonNull
    public final View maskView;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Only argument order ties views to fields. There are four ImageView, three RoundedImageView,
     * three SVGAImageView, three LinearLayout, two PendantPagerWidget and two AppCompatTextView
     * parameters. A RoundedImageView also fits an ImageView slot, so a misordered subclass call
     * still compiles.
     */
    public LiveRoomBaseBinding(Object bindingComponent, View root, AuditoriumWidget auditoriumWidget, Banner banner,
            ImageView ivBackground, AppCompatTextView tvTitle, FloatingMagnetView magnetView, LinearLayout llTop,
            LinearLayout llSide, ConstraintLayout pkAni, InputToolBarWidget inputBoxWidget,
            RoundedImageView ivAvatar, ImageView ivOne, ImageView ivAudience1, RoundedImageView ivCover,
            ImageView ivMenu, SVGAImageView svgaEnter, RoundedImageView ivGift, SVGAImageView svgaGift,
            HomeDiamondsPromotionView promotionDiamonds, PendantPagerWidget pendantOne,
            PendantPagerWidget pendantTwo, AppCompatTextView tvCount, PromotionView promotionView,
            LinearLayout llBottom, SVGAImageView pendantInvisibleBox, TreasureChestView treasureChest,
            TextView tvRoomMessage, UserInfoWidget userInfoWidget, View maskView) {
        // A local field count of 0 means this binding observes no fields for change tracking.
        super(bindingComponent, root, 0);
        // Looked up after super() from the root and its descendants. findViewById returns null
        // when no view in the layout has the id tv_room_name.
        this.tvRoomName = root.findViewById(com.lorsavio.meet.R.id.tv_room_name);
        this.auditoriumWidget = auditoriumWidget;
        this.banner = banner;
        this.ivBackground = ivBackground;
        this.tvTitle = tvTitle;
        this.magnetView = magnetView;
        this.llTop = llTop;
        this.llSide = llSide;
        this.pkAni = pkAni;
        this.inputBoxWidget = inputBoxWidget;
        this.ivAvatar = ivAvatar;
        this.ivOne = ivOne;
        this.ivAudience1 = ivAudience1;
        this.ivCover = ivCover;
        this.ivMenu = ivMenu;
        this.svgaEnter = svgaEnter;
        this.ivGift = ivGift;
        this.svgaGift = svgaGift;
        this.promotionDiamonds = promotionDiamonds;
        this.pendantOne = pendantOne;
        this.pendantTwo = pendantTwo;
        this.tvCount = tvCount;
        this.promotionView = promotionView;
        this.llBottom = llBottom;
        this.pendantInvisibleBox = pendantInvisibleBox;
        this.treasureChest = treasureChest;
        this.tvRoomMessage = tvRoomMessage;
        this.userInfoWidget = userInfoWidget;
        this.maskView = maskView;
        // Assigned from the same arguments as banner and inputBoxWidget, so each pair names one
        // view. Like every final, they must be set before the constructor returns.
        this.bannerView = banner;
        this.inputToolBar = inputBoxWidget;
    }

    /**
     * Each concrete subclass decides how the presenter is stored and bound.
     */
    public abstract void setPresenter(LiveChatPresenter presenter);
}
