/*
 * Forwards each getter to a field of the wrapped ProfileBinding; nothing is looked up or cached
 * here, so every read returns whatever view that field holds. Getter names and binding field names
 * often differ, so the mapping below, not the names, decides which view a caller gets.
 */
package app.detail.presenter

import app.databinding.ProfileBinding

/**
 * The profile layout's views under the names the detail screen uses. ProfileBinding names its
 * fields in another order than the layout's ids; each view here is picked by its layout id
 * (UserProfileBinding maps the ids to the binding's fields).
 */
class ProfileViews(val binding: ProfileBinding) {
    /**
     * Returns binding.root, the view every other getter's view lives under.
     */
    val root get() = binding.root
    /** message: opens the conversation. */
    val frameContainer get() = binding.tagsLayout
    /** back: closes the profile. */
    val arrowImage get() = binding.frameContainer
    /** more: the report and block dialog. */
    val moreImage get() = binding.arrowImage
    /** video_call. */
    val callButton get() = binding.interestLayout
    /** tags_tv. */
    val impressionText get() = binding.bioText
    /** video_tv. */
    val tabTitleText get() = binding.rankText
    /** guardians_tv. */
    val followText get() = binding.followText
    /**
     * The same view as followText: two names for one TextView, so text set through either name
     * shows through both.
     */
    val guardiansTv get() = binding.followText
    /** guardians. */
    val guardians get() = binding.guardianView
    /** title_video_call_lower. */
    val videosLayout get() = binding.dateText
    /** location_icon. */
    val locationIcon get() = binding.closeButton
    /** iv_back. */
    val giftIcon get() = binding.giftIcon
    /** iv_message. */
    val fansIcon get() = binding.fansIcon
    /** iv_videocall. */
    val starIcon get() = binding.starIcon
    /** iv_call_card. */
    val vipIcon get() = binding.vipIcon
    /** tv_charge_coins: the price of a locked photo. */
    val priceText get() = binding.langText
    /** rl_charge: the locked photo's price overlay. */
    val photosList get() = binding.videosLayout
    /** behavior, behavior_img, behavior_tv: the online status row. */
    val statusLayout get() = binding.rowLayout
    /**
     * These two read the binding's avatarImage and levelText; the avatarImage getter further down
     * reads badgeImage instead, so the two avatarImage names reach different views.
     */
    val dotDrawable get() = binding.avatarImage
    /**
     * The rankText getter above reads subtitleView, so rank and level come from separate binding
     * fields.
     */
    val labelText get() = binding.levelText
    /** language. */
    val countText get() = binding.priceText
    /** location. */
    val locationText get() = binding.countText
    /** nickname. */
    val nameView get() = binding.tabTitleText
    /** about. */
    val descriptionText get() = binding.nameView
    /** age. */
    val rankText get() = binding.subtitleView
    /** gender_icon. */
    val avatarImage get() = binding.badgeImage
    /** male_female_root. */
    val badgeImage get() = binding.photoRow
    /** iv_avatar_1. */
    val avatarWidget get() = binding.avatarWidget
    /** tv_coin_ll, tv_coin_tv, tv_vip_coin_rl, tv_vip_coin_tv: the call price and the VIP price. */
    val vipPriceLayout get() = binding.ageLayout
    /**
     * dateText, langText and genderText read the binding's genderText, genderLayout and cityText,
     * so genderText here and binding.genderText are different views.
     */
    val dateText get() = binding.genderText
    val langText get() = binding.genderLayout
    val genderText get() = binding.cityText
    /** layout_gifts, rv_tab_gifts, vp_gifts: the received gifts tabs. */
    val layoutGifts get() = binding.infoLayout
    /**
     * giftList and pager keep the binding's own names, unlike most getters here.
     */
    val giftList get() = binding.giftList
    val pager get() = binding.pager
    /** picture_recycler: photo thumbnails under the banner. */
    val thumbList get() = binding.photosList
    /** banner. */
    val rowLayout get() = binding.bannerView
    /** video_rv. */
    val videoList get() = binding.tagList
    /** tags_rv. */
    val tagsContainer get() = binding.friendList
}
