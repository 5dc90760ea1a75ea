/*
 * Turns the follow button into an icon-only variant that uses a rank drawable as its background
 * and is visible only while the accent look applies. Each styling call first runs the parent's
 * label building, then clears the text and swaps in the icon, so the inherited label never shows.
 */
package com.pelrito.meet.biz.live.widget

import app.account.AccountManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.lorsavio.meet.R
import androidx.core.content.ContextCompat

class FollowButton2(
    context: Context,
    attrs: AttributeSet
) : FollowButton(context, attrs) {

    private val rankIcon: Drawable
    var forceGone: Boolean = false
        set(value) {
            field = value
            // Any assignment hides the view; setAccentStyle shows it again only while the flag is
            // false.
            setVisibility(View.GONE)
        }

    init {
        text = null
        rankIcon = ContextCompat.getDrawable(context, R.drawable.ic_live_rank_follow)!!
    }

    override fun setInactiveStyle() {
        super.setInactiveStyle()
        text = null
        background = rankIcon
        visibility = View.GONE
    }

    override fun setAccentStyle() {
        super.setAccentStyle()
        text = null
        background = rankIcon
        if (forceGone) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        // hide the button on the signed-in user's own profile
        val accountInfo = AccountManager.accountInfo
        val currentUserId = if (accountInfo != null && accountInfo.userInfo != null) AccountManager.getUserId() else ""
        if (currentUserId == userId) {
            visibility = View.GONE
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Keeps the background drawable stretched over the whole view after every resize.
        rankIcon.setBounds(0, 0, getWidth(), getHeight())
    }
}
