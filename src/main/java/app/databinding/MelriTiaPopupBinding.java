/*
 * Declares the binding for the metulive_popup_user_info layout; inflate lets DataBindingUtil pick
 * the concrete subclass from the root tag. Views reach the fields in two ways: a subclass passes
 * most of them to the constructor, which stores each one under the field of the same name, and the
 * rest are fetched with findViewById on the root inside the constructor. Subclasses implement the
 * abstract setters for user info, message link data and index, and the updateViews refresh. Three
 * public state fields of the same types sit beside these setters.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;
import com.pelrito.meet.biz.live.UserInfoExtra;
import com.pelrito.meet.biz.live.popup.userinfo.widget.GiftCountView;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.youth.banner.Banner;

/**
 * Every view field is final and must be set in the constructor; only userInfoExtra, msgLinkData
 * and currentIndex can change afterward.
 */
public abstract class MelriTiaPopupBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final ui.gift.ReceivedGiftsView gifts;

    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupGallery;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupMedals;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupGifts;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaDecoration1;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaDecoration2;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaDecoration3;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaInfoDecorator;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.youth.banner.Banner bannerActivityRank;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvLanguage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.youth.banner.Banner bannerAnchorCharm;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView country_flag;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupFunctions;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupUserDetail;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupUserDetail2;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivFollow;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView status_text;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tag_text;

    public static final int NONE;
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final Banner topBanner;
    @NonNull
    public final Banner bottomBanner;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View dividerView;
    /**
     * tagsLayout is a FlexboxLayout, which wraps its children onto a new line when a row fills.
     */
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final GiftCountView giftCountLeft;
    /**
     * giftCountLeft, giftCountCenter and giftCountRight share one type, so their order in the
     * constructor call alone decides which view each field holds.
     */
    @NonNull
    public final GiftCountView giftCountCenter;
    @NonNull
    public final GiftCountView giftCountRight;
    /**
     * groupHeader through groupLevel are ConstraintLayout Group helpers. Setting a Group's
     * visibility applies it to every view the Group references, so one call shows or hides a whole
     * section.
     */
    @NonNull
    public final Group groupHeader;
    @NonNull
    public final Group groupInfo;
    @NonNull
    public final Group groupGift;
    @NonNull
    public final Group groupFollow;
    @NonNull
    public final Group groupTags;
    @NonNull
    public final Group groupVip;
    @NonNull
    public final Group groupLevel;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ImageView crownIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final ImageView tagIcon;
    @NonNull
    public final ImageView flagIcon;
    /**
     * avatarImage and coverImage are RoundedImageView, while the other image fields are plain
     * ImageView.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final View bgMask;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final View borderView;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ImageView effectIcon;
    @NonNull
    public final View lineView;
    /**
     * These four SVGAImageView fields are passed in, unlike svgaDecoration1 to 3 and
     * svgaInfoDecorator, which are found by id.
     */
    @NonNull
    public final SVGAImageView svgaEffect;
    @NonNull
    public final SVGAImageView svgaBadge;
    @NonNull
    public final SVGAImageView svgaEntry;
    @NonNull
    public final SVGAImageView svgaRank;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final TextView giftText;
    @NonNull
    public final TextView rankText;
    /**
     * tagText and statusText are passed to the constructor, while tag_text and status_text are
     * looked up by R.id.tag_text and R.id.status_text. They are separate fields, and nothing here
     * links them.
     */
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView remarkText;
    /** The view of R.id.tv_gold_id (the user's id line), looked up from the root. */
    @NonNull
    public final TextView tvGoldId;

    /**
     * The three state fields are public, mutable and unsynchronized; nothing in this class reads
     * them or ties them to the abstract setters.
     */
    public UserInfoExtra userInfoExtra;
    public LiveRoomMsgLinkDataUser msgLinkData;
    /**
     * Starts at 0 by Java default until something assigns it.
     */
    public int currentIndex;

    static {
        // NONE is a blank final, so this static block must assign it exactly once.
        NONE = 0;
    }

    /**
     * Many View, ImageView and TextView parameters share a type, and each is stored by position
     * under its own name. Any two of the same type can therefore be swapped without a compile
     * error, so a subclass must pass views in exactly this order.
     */
    public MelriTiaPopupBinding(Object _bindingComponent, View _root, MutilAvaterWidget avatarWidget, Banner topBanner, Banner bottomBanner, ImageView backIcon, ConstraintLayout contentLayout, View dividerView, FlexboxLayout tagsLayout, GiftCountView giftCountLeft, GiftCountView giftCountCenter, GiftCountView giftCountRight, Group groupHeader, Group groupInfo, Group groupGift, Group groupFollow, Group groupTags, Group groupVip, Group groupLevel, View dividerTop, ImageView levelIcon, ImageView genderIcon, ImageView vipIcon, ImageView crownIcon, ImageView badgeIcon, ImageView cardIcon, ImageView tagIcon, ImageView flagIcon, RoundedImageView avatarImage, View bgMask, View overlayView, View shadowView, View borderView, RoundedImageView coverImage, ImageView effectIcon, View lineView, SVGAImageView svgaEffect, SVGAImageView svgaBadge, SVGAImageView svgaEntry, SVGAImageView svgaRank, TextView nicknameText, TextView ageText, TextView locationText, TextView followText, TextView fansText, TextView idText, TextView signText, TextView subtitleText, TextView levelText, TextView vipText, TextView giftText, TextView rankText, TextView tagText, TextView coinText, TextView scoreText, TextView statusText, TextView remarkText) {
        // The 0 means no observable local fields, so this base class registers no field-change
        // listener.
        super(_bindingComponent, _root, 0);
        // Each findViewById walks the root's subtree for one id. These lookups run after
        // ViewDataBinding's constructor and before the passed-in views are stored. Because
        // @NonNull is not enforced at runtime, an id missing from the layout leaves its field
        // null.
        this.gifts = _root.findViewById(com.lorsavio.meet.R.id.gifts);
        this.groupGallery = _root.findViewById(com.lorsavio.meet.R.id.group_gallery);
        this.groupMedals = _root.findViewById(com.lorsavio.meet.R.id.group_medals);
        this.groupGifts = _root.findViewById(com.lorsavio.meet.R.id.group_gifts);
        this.svgaDecoration1 = _root.findViewById(com.lorsavio.meet.R.id.svga_decoration1);
        this.svgaDecoration2 = _root.findViewById(com.lorsavio.meet.R.id.svga_decoration2);
        this.svgaDecoration3 = _root.findViewById(com.lorsavio.meet.R.id.svga_decoration3);
        this.svgaInfoDecorator = _root.findViewById(com.lorsavio.meet.R.id.svga_info_decorator);
        // These Banner fields are found by id and are separate from topBanner and bottomBanner,
        // which are passed in below.
        this.bannerActivityRank = _root.findViewById(com.lorsavio.meet.R.id.banner_activity_rank);
        this.tvLanguage = _root.findViewById(com.lorsavio.meet.R.id.tv_language);
        this.bannerAnchorCharm = _root.findViewById(com.lorsavio.meet.R.id.banner_anchor_charm);
        // country_flag is a different field from flagIcon, which is passed in.
        this.country_flag = _root.findViewById(com.lorsavio.meet.R.id.country_flag);
        this.groupFunctions = _root.findViewById(com.lorsavio.meet.R.id.group_functions);
        this.groupUserDetail = _root.findViewById(com.lorsavio.meet.R.id.group_user_detail);
        this.groupUserDetail2 = _root.findViewById(com.lorsavio.meet.R.id.group_user_detail2);
        // ivFollow is found by id, while groupFollow and followText arrive as arguments.
        this.ivFollow = _root.findViewById(com.lorsavio.meet.R.id.iv_follow);
        this.linearLayout = _root.findViewById(com.lorsavio.meet.R.id.linear_layout);
        this.status_text = _root.findViewById(com.lorsavio.meet.R.id.status_text);
        this.tag_text = _root.findViewById(com.lorsavio.meet.R.id.tag_text);
        // tvGoldId is a different field from idText, which is passed in below.
        this.tvGoldId = _root.findViewById(com.lorsavio.meet.R.id.tv_gold_id);
        // From here on, each field receives the argument of the same name; the order of these
        // assignments has no effect because none of them reads another.
        this.avatarWidget = avatarWidget;
        this.topBanner = topBanner;
        this.bottomBanner = bottomBanner;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.tagsLayout = tagsLayout;
        this.giftCountLeft = giftCountLeft;
        this.giftCountCenter = giftCountCenter;
        this.giftCountRight = giftCountRight;
        this.groupHeader = groupHeader;
        this.groupInfo = groupInfo;
        this.groupGift = groupGift;
        this.groupFollow = groupFollow;
        this.groupTags = groupTags;
        this.groupVip = groupVip;
        this.groupLevel = groupLevel;
        this.dividerTop = dividerTop;
        this.levelIcon = levelIcon;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.crownIcon = crownIcon;
        this.badgeIcon = badgeIcon;
        this.cardIcon = cardIcon;
        this.tagIcon = tagIcon;
        this.flagIcon = flagIcon;
        this.avatarImage = avatarImage;
        this.bgMask = bgMask;
        this.overlayView = overlayView;
        this.shadowView = shadowView;
        this.borderView = borderView;
        this.coverImage = coverImage;
        this.effectIcon = effectIcon;
        this.lineView = lineView;
        this.svgaEffect = svgaEffect;
        this.svgaBadge = svgaBadge;
        this.svgaEntry = svgaEntry;
        this.svgaRank = svgaRank;
        this.nicknameText = nicknameText;
        this.ageText = ageText;
        this.locationText = locationText;
        this.followText = followText;
        this.fansText = fansText;
        this.idText = idText;
        this.signText = signText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.vipText = vipText;
        this.giftText = giftText;
        this.rankText = rankText;
        this.tagText = tagText;
        this.coinText = coinText;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }

    /**
     * Takes no arguments, so anything it shows must come from state the instance already holds.
     */
    public abstract void updateViews();

    /**
     * Takes the same type as the public userInfoExtra field; whether it writes that field is up to
     * the subclass.
     */
    public abstract void setUserInfo(UserInfoExtra userInfo);

    /**
     * Takes an int like the currentIndex field; this class declares no range for it.
     */
    public abstract void setCurrentIndex(int _currentIndex);

    /**
     * Takes the same type as msgLinkData; how a null argument is handled is left to the subclass.
     */
    public abstract void setMsgLinkData(LiveRoomMsgLinkDataUser _msgLinkData);

    @NonNull
    public static MelriTiaPopupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns an unattached root, and LayoutInflater
        // then ignores the layout_ attributes of the root element.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.metulive_popup_user_info, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static MelriTiaPopupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to MelriTiaPopupBinding on return, so a ClassCastException is
        // thrown here if the root tag maps to a class outside this hierarchy.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_popup_user_info, parent, attachToParent);
    }
}
