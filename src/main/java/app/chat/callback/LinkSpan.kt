/*
 * A clickable span on the matched phrase of a reply.
 */
package app.chat.callback

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.friend.FriendCache
import com.pelrito.meet.biz.strategy.StrategyManager

class LinkSpan(private val owner: CsAdapter) : ClickableSpan() {

    /**
     * Fetches the customer-service user from FriendCache with a UserInfoCallback, using the
     * adapter's activity or, if that is null, the app context.
     */
    override fun onClick(widget: View) {
        //点击事件
        StrategyManager.instance.strategy.customerServiceId.let {
            FriendCache.fetchUser(owner.activity ?: app.common.AppContextHolder.context,
                it, false, UserInfoCallback()
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Draws the span in a fixed colour and underlined, over the default link style set by the
        // super call.
        ds.color = (Color.parseColor("#FF971E"))
        ds.isUnderlineText = true //可以设置 显示下划线
    }

}
