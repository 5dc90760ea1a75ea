/*
 * Shows a one-line notice that one user wants to video call another, with an optional level icon
 * in front and both nicknames tinted, and then blinks it. show builds the styled text, makes the
 * view visible and posts the start of the blink animation. hide cancels the animation and hides
 * the view, and the animator's end listener also hides it.
 */
package com.pelrito.meet.biz.live.call

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import app.common.DisplayUtils
import app.cache.ScaledDrawableSpan

class PrivateCallNoticeContainerView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val tvContent: TextView by lazy { findViewById(R.id.tvContent) }

    /**
     * The alpha keyframes dip to 0.2 three times per second; with repeatCount 3 the animation
     * plays four times, about four seconds, before onEnd hides the view.
     */
    private val animate: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.2f, 1f, 0.2f, 1f, 0.2f).apply {
            duration = 1000L
            repeatCount = 3
            addUpdateListener { alpha = it.animatedValue as Float }
            addListener(
                onStart = { visibility = View.VISIBLE },
                onEnd = { visibility = View.INVISIBLE }
            )
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.metulive_private_call_notice_container_view, this, true)
    }

    fun hide() {
        animate.cancel()
        visibility = INVISIBLE
    }

    fun show(fromUser: LiveRoomMsgLinkDataUser?, toUser: LiveRoomMsgLinkDataUser?) {
        val fromLevel = DisplayUtils.getLevelResId(fromUser?.level)
        // a single space is reserved for the level icon span
        val levelIcon = fromLevel?.let { " " } ?: ""
        val nickSelf = levelIcon + (fromUser?.nickname ?: "")
        // The first nickname's colour span skips the one-character icon placeholder, so with a
        // level it covers indices 1 to 1 plus the nickname length.
        val nickSelfSpanStart = levelIcon.length
        val nickSelfSpanEnd = levelIcon.length + (fromUser?.nickname ?: "").length
        val mid = " wants to video call "
        val nickOther = toUser?.nickname ?: ""
        // The second span starts one character early, on the trailing space of mid, and ends at
        // the string's end. For example, "Ann" with no level gives a 24-character prefix, so the
        // span runs from 23 to 26 for "Bo".
        val nickOtherSpanStart = (nickSelf + mid).length - 1
        val nickOtherSpanEnd = nickOtherSpanStart + nickOther.length + 1

        val spaStr = SpannableString(nickSelf + mid + nickOther)
        // The drawable span replaces only the placeholder space at index 0.
        fromLevel?.also {
            spaStr.setSpan(
                ScaledDrawableSpan(
                    ContextCompat.getDrawable(context, it)
                ),
                0,
                levelIcon.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        spaStr.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFF100")),
            nickSelfSpanStart,
            nickSelfSpanEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spaStr.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFF100")),
            nickOtherSpanStart,
            nickOtherSpanEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spaStr
        visibility = VISIBLE
        // The start is posted to the view's queue rather than run at once, so it runs after show
        // returns.
        post(Runnable {
            animate.start()
        })
    }
}
