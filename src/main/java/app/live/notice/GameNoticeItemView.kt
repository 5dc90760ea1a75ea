/*
 * Holds one game notice row: it inflates the marquee layout into itself and keeps the notice text
 * it is playing in playingTag, which starts as null.
 */
package app.live.notice

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MarqueeBinding
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

/**
 * 游戏信息view
 */
class GameNoticeItemView(context: Context) : ConstraintLayout(context) {
    val binding: MarqueeBinding = MarqueeBinding.inflate(LayoutInflater.from(context), this, true)
    var playingTag: LuckGiftGlobalNoticeContainerView.NoticeText? = null
}
