package app.chat3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.AvatarImageBinding
import app.databinding.BannerBinding2
import app.databinding.ButtonBarBinding
import app.databinding.LiveBaseBinding
import com.opensource.svgaplayer.SVGAImageView
import com.youth.banner.indicator.RoundLinesIndicator

// The conversation screen's names for the views of _activity_conversation; LiveBaseBinding (made
// there as LiveRoomBinding5) holds the same views under the live room's field names.

val LiveBaseBinding.titleView: TextView get() = tipText                 // title_tv
val LiveBaseBinding.backButton: FrameLayout get() = buttonBar           // back_btn
val LiveBaseBinding.callButton: FrameLayout get() = cleanRootLayout     // video_call
val LiveBaseBinding.videoCallIcon: ImageView get() = liveIcon           // ic_video_call
val LiveBaseBinding.userActionButton: FrameLayout get() = leaveLayout   // more
val LiveBaseBinding.moreIcon: ImageView get() = backgroundIcon          // iv_more
val LiveBaseBinding.favoriteButton: FrameLayout get() = anchorHintLayout // star
val LiveBaseBinding.favoriteIcon: ImageView get() = loadingIcon         // star_img
val LiveBaseBinding.payButton: FrameLayout get() = overlayLayout        // living
val LiveBaseBinding.rankAnimView: SVGAImageView get() = videoView       // btn_live_rank
val LiveBaseBinding.bottomActions: FrameLayout get() = progressLayout   // gift_button
val LiveBaseBinding.giftIcon: AppCompatImageView get() = closeIcon      // gift_svga
val LiveBaseBinding.quickMessageEntry: FrameLayout get() = coverLayout  // msg_button
val LiveBaseBinding.messageIcon: AppCompatImageView get() = leaveIcon   // msgImageView
val LiveBaseBinding.quickMessageContainer: FrameLayout get() = rootLayout // fl_quick_msg
val LiveBaseBinding.giftPanel: BannerBinding2 get() = layerBinding      // _include_gift_list
val LiveBaseBinding.giftAskBar: ButtonBarBinding get() = bannerBinding  // _include_gift_ask
val LiveBaseBinding.giftPopup: AvatarImageBinding get() = avatarImage   // _include_float_gift

// _include_gift_list
val BannerBinding2.panelRoot: View get() = root
val BannerBinding2.panelContent: View get() = contentLayout             // gift_list_bottom
val BannerBinding2.giftAnimView: View get() = contentLayout
val BannerBinding2.storeEntry: TextView get() = btnAction               // btn_get_coins
val BannerBinding2.btnRecharge: View get() = headerLayout             // gift_list_top: a tap above the panel closes it
val BannerBinding2.coinIcon: ImageView get() = ivAvatar                 // img_coins
val BannerBinding2.tvCoins: TextView get() = tvTitle                    // tv_coins
val BannerBinding2.coinsText: TextView get() = tvTitle
val BannerBinding2.indicator: RoundLinesIndicator get() = roundIndicator

// _include_gift_ask
val ButtonBarBinding.container: View get() = root
val ButtonBarBinding.tvContent: TextView get() = titleText              // gift_ask_content
val ButtonBarBinding.ivGift: ImageView get() = iconView                 // gift_ask_gift
val ButtonBarBinding.btnSend: TextView get() = actionButton             // gift_ask_send

// _include_float_gift
val AvatarImageBinding.popupLayout: View get() = root
val AvatarImageBinding.giftView: ImageView get() = avatar               // img_float_gift

// The float gift popup's send button, which the screen calls the input bar's.
val LiveBaseBinding.inputBar: AvatarImageBinding get() = avatarImage
val AvatarImageBinding.sendButton: TextView get() = root.findViewById(com.lorsavio.meet.R.id.float_gift_send)
