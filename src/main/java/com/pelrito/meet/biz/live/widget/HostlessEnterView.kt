/*
 * Takes an entrance banner through one cycle. showEnter or play fills in the user info and calls
 * startEnter, which slides the view in by translationX and attaches HostlessEnterEndListener. The
 * companion's onEnterFinished sets the stay state and posts exitTask after STAY_MILLIS. startExit
 * then animates an int from 0 to the screen width through HostlessEnterScrollListener and
 * HostlessExitEndListener, and onExitFinished hides and resets the view. state, exitTask and
 * exitAnimator are shared across these steps, so a new entrance can cancel an old exit at any
 * point.
 */
package com.pelrito.meet.biz.live.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.AvatarViewLazy
import app.callback.EnterSvgaCallback
import app.callback.HostlessEnterEndListener
import app.callback.HostlessEnterScrollListener
import app.callback.HostlessExitEndListener
import app.callback.LevelViewLazy
import app.callback.NameViewLazy
import app.callback.ScreenWidthLazy
import app.callback.SvgaBgViewLazy
import app.callback.UserInfoViewLazy
import app.changeroom.SvgaParserManager
import app.common.DisplayUtils
import app.svga.DynamicEntity
import app.svga.EnterAnimDrawable
import app.svga.SvgaVideoItem
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

/**
 * The entrance banner of a user whose enter effect has no host layout: an SVGA background with the
 * user's avatar, name and level slides in from the right edge, stays 3 s and scrolls out to the
 * left. state: 0 idle, 1 sliding in, 2 staying, 3 scrolling out.
 */
class HostlessEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val STAY_MILLIS = 3000L

        /**
         * JvmStatic so Java listener classes can call it. It sets state 2 and schedules exitTask,
         * which runs startExit 3 s later unless startEnter or detaching removes it first.
         */
        @JvmStatic
        fun onEnterFinished(view: HostlessEnterView) {
            view.state = 2
            view.postDelayed(view.exitTask, STAY_MILLIS)
        }

        @JvmStatic
        fun getEnterSvgaView(view: HostlessEnterView): SVGAImageView = view.svgaBgView
    }

    var state = 0

    /**
     * Each is initialized on first read by the given initializer object, which receives this view.
     * That happens after init has added the children and their ids.
     */
    val screenWidth: Int by lazy(ScreenWidthLazy(this))
    val userInfoView: View by lazy(UserInfoViewLazy(this))
    val nameView: TextView by lazy(NameViewLazy(this))
    val avatarView: ImageView by lazy(AvatarViewLazy(this))
    val levelView: ImageView by lazy(LevelViewLazy(this))
    val svgaBgView: SVGAImageView by lazy(SvgaBgViewLazy(this))

    /**
     * A single instance is kept so removeCallbacks can cancel the pending exit, because a new
     * lambda would not match the posted one.
     */
    private val exitTask = Runnable { startExit() }

    /**
     * Kept so startEnter can stop an exit that is still running; it is null when no exit has
     * started.
     */
    private var exitAnimator: ValueAnimator? = null

    init {
        val svga = SVGAImageView(context)
        svga.id = R.id.svga_bg
        addView(svga, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val info = LinearLayout(context)
        info.id = R.id.group_user_info
        info.orientation = LinearLayout.HORIZONTAL
        info.gravity = Gravity.CENTER_VERTICAL
        // 32 dp for the avatar; the level icon is 32 dp wide and 16 dp tall.
        val size = DisplayUtils.dp2px(32).toInt()
        info.addView(ImageView(context).apply { id = R.id.iv_avatar }, LinearLayout.LayoutParams(size, size))
        info.addView(TextView(context).apply { id = R.id.tv_name }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        info.addView(ImageView(context).apply { id = R.id.iv_level }, LinearLayout.LayoutParams(size, size / 2))
        addView(info, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        // Hidden until startEnter shows it.
        visibility = View.GONE
    }

    /** Shows the enter effect item, with the user's texts and avatar drawn into it by entity. */
    fun showEnter(user: LiveRoomMsgLinkDataUser?, item: Any?, entity: DynamicEntity?) {
        // Any item other than an SvgaVideoItem, null included, returns early and nothing is shown.
        val videoItem = item as? SvgaVideoItem ?: return
        // Without an entity the drawable is built from the video item alone, with no dynamic
        // content.
        svgaBgView.setImageDrawable(if (entity != null) EnterAnimDrawable(videoItem, entity) else EnterAnimDrawable(videoItem))
        svgaBgView.startAnimation()
        if (user != null) {
            nameView.text = user.nickname
            // Falls back to the full avatar URL when there is no thumbnail.
            DisplayUtils.loadImage(avatarView, user.avatarThumbUrl ?: user.avatarUrl)
            userInfoView.visibility = View.VISIBLE
        } else {
            userInfoView.visibility = View.GONE
        }
        startEnter()
    }

    /** Plays the banner at url for user, as the decorator preview does. */
    fun play(user: UserInfo, url: String) {
        nameView.text = user.nickname
        userInfoView.visibility = View.VISIBLE
        // Creates the shared parser once under the class lock, so two callers cannot both create
        // it.
        synchronized(SvgaParserManager::class.java) {
            if (SvgaParserManager.instance == null) SvgaParserManager.instance = SvgaParserManager()
        }
        // The slide starts right away while the SVGA loads, and EnterSvgaCallback gets the result
        // together with the user and this view.
        SvgaParserManager.instance!!.loadFromUrl(url, EnterSvgaCallback(user, this))
        startEnter()
    }

    private fun startEnter() {
        // Cancels a pending exit, then stops a running exit animator. Its listeners are removed
        // before cancel, because cancel would otherwise report an end for the exit being dropped.
        removeCallbacks(exitTask)
        exitAnimator?.let { it.removeAllListeners(); it.removeAllUpdateListeners(); it.cancel() }
        exitAnimator = null
        // Undoes any scroll left behind by an exit that was cut short.
        scrollTo(0, 0)
        visibility = View.VISIBLE
        state = 1
        // Slides from one screen width to the right back to 0 over 500 ms.
        val animator = ObjectAnimator.ofFloat(this, "translationX", screenWidth.toFloat(), 0f)
        animator.duration = 500L
        animator.addListener(HostlessEnterEndListener(this))
        animator.start()
    }

    private fun startExit() {
        state = 3
        // Values from 0 to screenWidth over 500 ms go to HostlessEnterScrollListener.
        val animator = ValueAnimator.ofInt(0, screenWidth)
        exitAnimator = animator
        animator.duration = 500L
        animator.addUpdateListener(HostlessEnterScrollListener(this))
        animator.addListener(HostlessExitEndListener(this))
        animator.start()
    }

    /**
     * Returns to idle: state 0, hidden and unscrolled, ready for the next startEnter.
     */
    fun onExitFinished() {
        state = 0
        visibility = View.GONE
        scrollTo(0, 0)
    }

    override fun onDetachedFromWindow() {
        // Drops a pending exit so it does not run for a detached view.
        removeCallbacks(exitTask)
        super.onDetachedFromWindow()
    }
}
