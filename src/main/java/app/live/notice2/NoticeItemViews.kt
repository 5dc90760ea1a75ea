package app.live.notice2

import android.widget.ImageView
import android.widget.TextView
import app.databinding.MarqueeBinding
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.widget.MarqueeView

// The game notice item's views under the names the notice tasks use
// (layout metulive_game_notice_item_view).

/** tv_content_gift_tip: the notice text. */
val MarqueeBinding.tvNoticeContent: TextView get() = messageText

/** iv_notice_item_bg: the SVGA background. */
val MarqueeBinding.ivNoticeItemBg: SVGAImageView get() = svgaImage

/** scrollview_content_gift_tip: the marquee that scrolls the text while selected. */
val MarqueeBinding.tvNoticeMarquee: MarqueeView get() = marqueeView

/** iv_arrow_go: the arrow that leads into the notice's room. */
val MarqueeBinding.ivNoticeArrow: ImageView get() = topImage

/** Adds plain text to the message being built. */
internal fun app.cache.LiveMsgSpanBuilder.append(text: String) = appendText(text)
