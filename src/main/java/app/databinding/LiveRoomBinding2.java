/*
 * Holds the views of one layout for subclasses, plus a presenter variable. Four views are looked
 * up by id under the root, and twenty-six are passed into the constructor in a fixed order. The
 * presenter is set through the abstract setPresenter, so a subclass decides how it is stored and
 * what follows. No binding logic runs here.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import app.liveroom.LiveChatPresenter;
import com.pelrito.meet.biz.live.game.views.InputGameToolBarWidget;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.PendantPagerWidget;
import com.pelrito.meet.biz.live.widget.PromotionView;
import com.pelrito.meet.biz.live.widget.UserInfoWidget;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

public abstract class LiveRoomBinding2 extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView callingAnimView;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.makeramen.roundedimageview.RoundedImageView selfAvatarImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.makeramen.roundedimageview.RoundedImageView peerAvatarImage;

    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View strategyView;


    /**
     * Public, not final and not set in the constructor, so it starts as null.
     */
    public LiveChatPresenter presenter;


    @NonNull
    public final AuditoriumWidget auditoriumView;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final FloatingMagnetView floatingView;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final InputGameToolBarWidget toolBar;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final ImageView effectIcon;
    @NonNull
    public final RoundedImageView guardImage;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final SVGAImageView giftAnimView;
    @NonNull
    public final RoundedImageView seatAvatar;
    @NonNull
    public final SVGAImageView seatAnimView;
    /**
     * Both pendant fields share one type, so which view lands in which field depends only on
     * argument order.
     */
    @NonNull
    public final PendantPagerWidget topPendant;
    @NonNull
    public final PendantPagerWidget bottomPendant;
    @NonNull
    public final AppCompatTextView countdownText;
    @NonNull
    public final PromotionView promotionView;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final SVGAImageView bannerAnimView;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final UserInfoWidget userInfoView;
    @NonNull
    public final View shadowView;

    public LiveRoomBinding2(Object component, View view, AuditoriumWidget auditoriumView, Banner bannerView, ImageView closeIcon, AppCompatTextView titleText, FloatingMagnetView floatingView, LinearLayout leftPanel, LinearLayout rightPanel, ConstraintLayout contentLayout, InputGameToolBarWidget toolBar, RoundedImageView avatarImage, ImageView giftIcon, ImageView effectIcon, RoundedImageView guardImage, ImageView micIcon, SVGAImageView giftAnimView, RoundedImageView seatAvatar, SVGAImageView seatAnimView, PendantPagerWidget topPendant, PendantPagerWidget bottomPendant, AppCompatTextView countdownText, PromotionView promotionView, LinearLayout footerPanel, SVGAImageView bannerAnimView, TextView onlineCountText, UserInfoWidget userInfoView, View shadowView) {
        // bindingIndex is 0 from its static block, which runs at class initialization before this
        // constructor, so the base tracks no observable fields.
        super(component, view, bindingIndex);
        // Each lookup searches the root and its descendants and returns the first match or null.
        // The generic return is cast to the field type, throwing ClassCastException if the view
        // there has another class.
        this.callingAnimView = view.findViewById(com.lorsavio.meet.R.id.calling_anim_view);
        this.selfAvatarImage = view.findViewById(com.lorsavio.meet.R.id.self_avatar_image);
        this.peerAvatarImage = view.findViewById(com.lorsavio.meet.R.id.peer_avatar_image);
        // Typed as plain View, so any view carrying that id is accepted.
        this.strategyView = view.findViewById(com.lorsavio.meet.R.id.strategy_view);
        // The passed-in views are stored unchanged. Several parameters share a type
        // (RoundedImageView, ImageView, SVGAImageView, LinearLayout, PendantPagerWidget,
        // AppCompatTextView), so swapped arguments would still compile.
        this.auditoriumView = auditoriumView;
        this.bannerView = bannerView;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.floatingView = floatingView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.avatarImage = avatarImage;
        this.giftIcon = giftIcon;
        this.effectIcon = effectIcon;
        this.guardImage = guardImage;
        this.micIcon = micIcon;
        this.giftAnimView = giftAnimView;
        this.seatAvatar = seatAvatar;
        this.seatAnimView = seatAnimView;
        this.topPendant = topPendant;
        this.bottomPendant = bottomPendant;
        this.countdownText = countdownText;
        this.promotionView = promotionView;
        this.footerPanel = footerPanel;
        this.bannerAnimView = bannerAnimView;
        this.onlineCountText = onlineCountText;
        this.userInfoView = userInfoView;
        this.shadowView = shadowView;
    }

    /**
     * Abstract, so each concrete subclass supplies how the presenter is stored and whether a
     * rebind follows.
     */
    public abstract void setPresenter(LiveChatPresenter presenter);

    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }
}
