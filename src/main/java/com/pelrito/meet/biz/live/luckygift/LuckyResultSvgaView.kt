/*
 * Shows a lucky-gift win over the barrage row it is bound to, then shrinks it toward that row.
 * enqueueAnimation either starts a result at once or, while one is playing, posts it for later at
 * growing delays. startLuckyAnimation loads an SVGA asset, places the result at the row's screen
 * height and plays it with a sound and a count pulse. When playback stops,
 * LuckyResultAnimationCallback hands off to animateToTargetView. The `playing` flag, the bound row
 * and its index, and the shared AnimatorSet link these steps, and reset2 returns the view to its
 * hidden, half-scale start.
 */
package com.pelrito.meet.biz.live.luckygift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.BarrageItemView
import app.changeroom.SvgaParserManager
import app.common.LogBuffer
import app.databinding.LuckBaseBinding
import app.download.NavigationBarHelper
import app.live.notice.SvgaAnimatorListener
import app.svga.PlaybackCallback
import svga.SoundManager
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import com.pelrito.meet.widget.DpUtils
import java.util.LinkedList
import notch.ScreenUtils2
import lucky.LuckyInfo

class LuckyResultSvgaView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * The event being shown; release clears it.
     */
    var currentLuckyGiftEvent: LuckyInfo? = null
    val binding: LuckBaseBinding =
        LuckBaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A 500 ms pulse from 1.3x down to 1x around the centre, built in init and replayed on the
     * win-count row for each result.
     */
    var animationScale: ScaleAnimation?
    var startCount = 1
    var targetContainView: BarrageItemView? = null
    /**
     * The shrink animation from animateToTargetView, kept so a new start or a location change can
     * cancel it.
     */
    var setTransAndScale: AnimatorSet? = null
    var postCallBack: Runnable? = null
    /**
     * -1 until bindBarrageContainer runs; onLocationChange acts only when its type equals this
     * index.
     */
    var indexComboItemView = -1
    /**
     * Queued start runnables, kept so clearCallbacks can remove them from the message queue.
     */
    var listCallBack: ArrayList<Runnable>
    var callbackSVGAParser: SvgaParser.SvgaParserCallback? = null
    /**
     * Half the real display height, set in init.
     */
    var originH: Int
    /**
     * Half the screen width; animateToTargetView measures its horizontal move from here.
     */
    var originW: Int = ScreenUtils2.screenWidth() / 2

    /**
     * Playback listener that starts the fly-to-row step once the SVGA stops, but only if the row
     * still has a non-zero screen position.
     */
    class LuckyResultAnimationCallback internal constructor(private val view: LuckyResultSvgaView, private val info: LuckyInfo?) : PlaybackCallback {
        override fun onRelease() {}

        override fun onLoad() {
            LogBuffer.INSTANCE.logDebug(TAG, "onRepeat....")
        }

        override fun onStop() {
            LogBuffer.INSTANCE.logDebug(TAG, "onFinished....")
            if (isOnScreen(view, info)) {
                // info.counts has just been refreshed by isOnScreen with the row's screen
                // location.
                animateToTargetView(view, view.binding.rootLuck, info!!.counts)
            }
        }

        override fun onPause() {
            LogBuffer.INSTANCE.logDebug(TAG, "onPause....")
        }
    }

    /**
     * True from startLuckyAnimation until reset2; enqueueAnimation uses it to choose between
     * queueing and starting now.
     */
    var playing: Boolean = false

    init {
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val pt = Point()
        wm.defaultDisplay.getRealSize(pt)
        originH = pt.y / 2
        // allocated and discarded
        LinkedList<Runnable>()
        val animation = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.setDuration(500)
        animation.fillAfter = false
        animation.isFillEnabled = false
        animation.repeatCount = 0
        animationScale = animation
        listCallBack = ArrayList()
    }

    /**
     * Cancels any running shrink and resets before loading, so a queued result never starts on top
     * of a half-finished one.
     */
    fun startLuckyAnimation(luckyInfo: LuckyInfo?) {
        if (setTransAndScale != null) {
            setTransAndScale!!.cancel()
        }
        reset2()
        currentLuckyGiftEvent = luckyInfo
        playing = true
        callbackSVGAParser = object : SvgaParser.SvgaParserCallback {
            override fun onComplete(videoItem: SvgaVideoItem) {
                if (!isOnScreen(this@LuckyResultSvgaView, luckyInfo)) {
                    return
                }
                val height = this@LuckyResultSvgaView.height / 2
                // Lifts the result from mid-view to the row's screen y; with a view height of 1600
                // and counts[1] = 300, translationY becomes -(800 - 300) = -500.
                binding.rootLuck.translationY = (-(height - luckyInfo!!.counts!![1])).toFloat()
                binding.rootLuck.visibility = VISIBLE
                val timeCount = luckyInfo.win?.winNumber?.toString()
                binding.tvTimeCount.text = timeCount
                binding.llTimeLuck.startAnimation(animationScale)
                // Wins of 100 or more give 0.3 and smaller wins 0.0; with no win or win number
                // there is no proportion and no sound.
                val proportion: Float? = luckyInfo.win?.winNumber?.let {
                    if(it >= 100) 0.3f else 0.0f
                }
                if (proportion != null) {
                    SoundManager.play(proportion, null)
                }
                binding.luckSvga.videoItem = videoItem
                binding.luckSvga.startAnimation()
                binding.rootLuck.tag = luckyInfo.detail
                LogBuffer.INSTANCE.logDebug(TAG, "startAnimation....")
                // Set after starting, so onStop on this callback leads into animateToTargetView.
                binding.luckSvga.setCallback(LuckyResultAnimationCallback(this@LuckyResultSvgaView, luckyInfo))
            }

            override fun onError() {
                LogBuffer.INSTANCE.logDebug(TAG, "startAnimation.onError...")
                // A failed load leaves `playing` true until reset2 or onLocationChange clears it.
                binding.luckSvga.visibility = GONE
            }
        }
        SvgaParserManager.getInstance()
            .loadFromAsset(
                "lorsavio_live_coin_lucky_gift.svga",
                callbackSVGAParser!!
            )
    }

    fun onLocationChange(danmuType: Int) {
        if (danmuType == indexComboItemView) {
            if (!playing) {
                LogBuffer.INSTANCE.logDebug("onDanMuLocationChangeDisappear", "onDanMuLocationChangeDisappear.. reset()..")
            } else {
                animationScale?.cancel()
                setTransAndScale?.cancel()
            }
            reset2()
            playing = false
        }
    }

    /**
     * Does nothing until a row is bound. While playing, each new result is delayed by startCount ×
     * 500 ms: the first queued one waits 1000 ms, the next 1500 ms.
     */
    fun enqueueAnimation(luckyInfo: LuckyInfo?) {
        if (targetContainView == null) {
            return
        }
        if (playing) {
            startCount++
            LogBuffer.INSTANCE.logDebug(TAG, "startAnimation....startCount$startCount")
            postCallBack = Runnable { startLuckyAnimation(luckyInfo) }
            postCallBack?.let { listCallBack!!.add(it) }
            postDelayed(postCallBack, startCount * 500.toLong())
            val textConfigTemp = targetContainView?.playingTag
            if (textConfigTemp != null) {
                textConfigTemp.textSize = 70
            }
        } else {
            // Starting fresh drops the stored runnables, so clearCallbacks will no longer remove
            // any still pending.
            listCallBack.clear()
            val textConfig = targetContainView?.playingTag
            if (textConfig != null) {
                textConfig.textSize = 70
            }
            startCount = 1
            startLuckyAnimation(luckyInfo)
        }
    }

    /**
     * Top of the row at the bound index in pixels: 320 dp + index × 42 dp + (index + 1) × 6 dp +
     * 40 dp. For index 2 that is 320 + 84 + 18 + 40 = 462 dp. It is only written to the log.
     */
    private val comboItemTop: Int
        get() = DpUtils.dp2px(context, 320f) + indexComboItemView * DpUtils.dp2px(context, 42f) + (indexComboItemView + 1) * DpUtils.dp2px(context, 6f) + DpUtils.dp2px(context, 40f)

    /** Follows the barrage item at [index]: results for the combo it plays show over it. */
    fun bindBarrageContainer(item: BarrageItemView, index: Int) {
        targetContainView = item
        indexComboItemView = index
    }

    /** Stops and hides the result when the room goes away. */
    fun release() {
        clearCallbacks()
        reset2()
        currentLuckyGiftEvent = null
    }

    fun clearCallbacks() {
        // Removing each queued runnable stops results posted by enqueueAnimation from starting
        // after release.
        callbackSVGAParser = null
        if (listCallBack != null) {
            for (callBack in listCallBack) {
                removeCallbacks(callBack)
            }
        }
    }

    /**
     * Hidden, centred and at half scale: the start state that animateToTargetView's 0.5→0.2 scale
     * and 0→x translation assume.
     */
    fun reset2() {
        binding.rootLuck.translationX = 0.0f
        binding.rootLuck.translationY = 0.0f
        binding.rootLuck.scaleX = 0.5f
        binding.rootLuck.scaleY = 0.5f
        binding.rootLuck.visibility = GONE
        binding.rootLuck.tag = null
        // The callback is detached before stopping, so this stop never reaches
        // LuckyResultAnimationCallback.onStop or starts a fly-to-row.
        binding.luckSvga.setCallback(null)
        binding.luckSvga.stopAnimation()
        playing = false
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "LuckyResultSvgaView"

        /**
         * Writes the bound row's screen location into luckyInfo.counts as a side effect and needs
         * a non-null luckyInfo. It returns true only when both x and y are non-zero, so a row at x
         * = 0 counts as off screen.
         */
        private fun isOnScreen(view: LuckyResultSvgaView, luckyInfo: LuckyInfo?): Boolean {
            val info = luckyInfo!!
            val nick = info.detail
            if (view.targetContainView != null && view.targetContainView!!.playingTag != null && TextUtils.equals(nick, view.targetContainView!!.playingTag?.text)) {
                val tag: Any? = view.targetContainView!!.playingTag!!
            }
            if (view.targetContainView != null) {
                view.targetContainView!!.getLocationOnScreen(info.counts)
                val location = info.counts
                if (location[0] != 0 && location[1] != 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Moves the layout left by xAxis while both scales shrink from 0.5 to 0.2 over 500 ms.
         * Status bar, navigation bar and yValue figures only go to the log.
         */
        private fun animateToTargetView(view: LuckyResultSvgaView, layout: ConstraintLayout, intArr: IntArray?) {
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....intArr[0]=" + intArr!![0] + ",intArr[1]=" + intArr[1])
            val viewLocation = IntArray(2)
            view.targetContainView!!.getLocationInWindow(viewLocation)
            val svgaLocal = IntArray(2)
            layout.getLocationInWindow(svgaLocal)
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....intArr[0]=" + viewLocation[0] + ",intArr[1]=" + viewLocation[1])
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....this[0]=" + view.height + ",this[1]=" + view.width)
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....svgaLocal[0]=" + svgaLocal[0] + ",svgaLocal[1]=" + svgaLocal[1])
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....DisplayUtils.getScreenHeight(context)=" + run {
                val wm = view.context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val pt = Point()
                wm.defaultDisplay.getRealSize(pt)
                pt
            }.y)
            // With a 1080-pixel-wide screen, originW is 540; a row at x = 100 gives 540 - 100 - 50
            // = 390, and the layout slides to translationX -390.
            val xAxis = view.originW - intArr[0] - (50 / 1).toFloat()
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....xValue=$xAxis")
            val statusBarHeight = run {
                var result = 0
                val resources: Resources = view.context
                    .getApplicationContext().resources
                val resourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    result = resources.getDimensionPixelSize(resourceId)
                }
                result
            }
            LogBuffer.INSTANCE.logDebug(TAG, "statusBarHeight....statusBarHeight=$statusBarHeight")
            val visibleHeight: Int = NavigationBarHelper.getVisibleNavigationBarHeight(view.context)
            LogBuffer.INSTANCE.logDebug(TAG, "getNavigationBarCurrentHeight....getNavigationBarCurrentHeight=$visibleHeight")
            val setTransX = ObjectAnimator.ofFloat(layout, "translationX", 0.0f, (-xAxis).toFloat())
            setTransX.duration = 500

            val yValue = view.height / 2 - intArr[1]
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....getComboItemTop=" + view.comboItemTop +
                    ",originH=" + view.originH)
            LogBuffer.INSTANCE.logDebug(TAG, "animationToTargetView....yValue=$yValue")
            // Despite its name, this animator changes scaleY, not translation.
            val setTransY = ObjectAnimator.ofFloat(layout, "scaleY", 0.5f, 0.2f)
            setTransY.setDuration(500)
            val setTransScaleX = ObjectAnimator.ofFloat(layout, "scaleX", 0.5f, 0.2f)
            setTransScaleX.setDuration(500)
            // Stored on the view so startLuckyAnimation and onLocationChange can cancel it; the
            // listener receives the view itself.
            view.setTransAndScale = AnimatorSet().apply {
                playTogether(setTransX, setTransY, setTransScaleX)
            }
            view.setTransAndScale?.addListener(SvgaAnimatorListener(view))
            view.setTransAndScale?.start()
        }
    }
}
