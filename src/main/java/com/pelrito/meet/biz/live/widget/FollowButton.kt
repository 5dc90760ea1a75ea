/*
 * Renders a follow toggle as a text view whose label is the text "Like" led by a scaled add icon,
 * and switches between an accent look and an inactive look. Assigning userId consults FriendCache
 * and calls setFollow, which records the follow flag and applies one of the two looks. Assigning
 * style loads the accent background and text color, then reapplies the look that matches the
 * current flag. Both looks rebuild the label from scratch and tint the icon with the same color as
 * the text. Clicks go to a lazily built listener that is attached during construction.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.callback.FollowButtonClickLazy
import com.lorsavio.meet.R
import app.friend.FriendCache
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import androidx.core.graphics.drawable.DrawableCompat

open class FollowButton(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    /**
     * Accent text color; it stays -1 until style is assigned or setAccentStyle loads the default.
     */
    private var textColor: Int = -1
    /**
     * Loaded on the first inactive styling and reused afterwards.
     */
    private var inactiveBackground: Drawable? = null
    private var inactiveTextColor: Int = -1
    /**
     * Accent background. Style fills it, and setAccentStyle loads a default only while it is still
     * null, so a chosen style survives later styling.
     */
    private var whiteBackground: Drawable? = null

    /**
     * 设置用户ID
     */
    var userId: String? = null
        set(value) {
            field = value
            // A null id skips the cache, and an entry counts only when it is valid; otherwise the
            // current flag is kept.
            val followState = value?.let { FriendCache.Holder.instance.getFollowState(it) }
            setFollow(if (followState?.valid == true) followState.followed else following)
        }
    val defaultClickListener: View.OnClickListener by lazy(FollowButtonClickLazy(this))
    private var following: Boolean = false

    /** Whether the shown user is followed. */
    val isFollowed: Boolean
        get() = following
    var style: String = "accent"
        set(value) {
            field = value
            if (value == "white") {
                whiteBackground = getContext().getDrawable(R.drawable.metu_room_roundrect_bg_white)
                textColor = getContext().getColor(R.color.room_common_accent_color_left)
            } else if (value == "white_goldtext") {
                whiteBackground = getContext().getDrawable(R.drawable.metu_room_roundrect_bg_white)
                textColor = getContext().getColor(R.color.followbtn_text_gold)
            } else {
                whiteBackground = getContext().getDrawable(R.drawable.metu_room_roundrect_bg_red)
                textColor = -1
            }
            // Reapplies the look so the new background and color show at once, without changing
            // the follow state.
            if (following) {
                setInactiveStyle()
            } else {
                setAccentStyle()
            }
        }
    var channelId: String? = null

    init {
        val builder = LiveMsgSpanBuilder(context)
        builder.appendText("Like")
        // The icon is tinted before it is wrapped at 0.6 scale as the head span of the label.
        val icon = context.getDrawable(R.drawable.metu_ic_btn_follow_add)?.also {
            DrawableCompat.setTint(it, -1)
        }
        builder.addHeadSpan(ScaledDrawableSpan(icon, 0.6f))
        setText(builder.build())
        setOnClickListener(defaultClickListener)
    }

    open fun setInactiveStyle() {
        if (inactiveBackground == null) {
            inactiveBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_unactive)
            inactiveTextColor = -1
        }
        background = inactiveBackground
        setTextColor(inactiveTextColor)
        val builder = LiveMsgSpanBuilder(context)
        builder.appendText("Like")
        val icon = getContext().getDrawable(R.drawable.metu_ic_btn_follow_add)?.also {
            DrawableCompat.setTint(it, inactiveTextColor)
        }
        builder.addHeadSpan(ScaledDrawableSpan(icon, 0.6f))
        setText(builder.build())
    }

    open fun setAccentStyle() {
        if (whiteBackground == null) {
            whiteBackground = getContext().getDrawable(R.drawable.metu_room_roundrect_bg_white)
            textColor = getContext().getColor(R.color.room_common_accent_color_left)
        }
        background = whiteBackground
        setTextColor(this.textColor)
        val builder = LiveMsgSpanBuilder(context)
        builder.appendText("Like")
        val icon = getContext().getDrawable(R.drawable.metu_ic_btn_follow_add)?.also {
            DrawableCompat.setTint(it, textColor)
        }
        builder.addHeadSpan(ScaledDrawableSpan(icon, 0.6f))
        setText(builder.build())
    }

    /**
     * 设置是否关注
     */
    fun setFollow(follow: Boolean) {
        // a known cached follow state takes precedence over the passed value
        val followState = userId?.let { FriendCache.Holder.instance.getFollowState(it) }
        following = if (followState?.valid == true) followState.followed else follow
        // Followed shows the inactive look; not followed shows the accent look.
        if (follow) {
            setInactiveStyle()
        } else {
            setAccentStyle()
        }
    }
}
