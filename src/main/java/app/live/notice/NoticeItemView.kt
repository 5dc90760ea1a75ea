/*
 * Holds one broadcast notice row and inflates its marquee layout into itself; playingTag holds the
 * notice being shown and is set back to null when the barrage animation ends.
 */
package app.live.notice

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MarqueeBinding2
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

/**
 * 广播的信息view
 */
class NoticeItemView(context: Context) : ConstraintLayout(context) {
    val binding: MarqueeBinding2 = MarqueeBinding2.inflate(LayoutInflater.from(context), this, true)
    var playingTag: LuckGiftGlobalNoticeContainerView.NoticeText? = null
}
