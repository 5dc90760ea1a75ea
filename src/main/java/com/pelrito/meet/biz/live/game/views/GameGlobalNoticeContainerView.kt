package com.pelrito.meet.biz.live.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelrito.meet.biz.live.LiveOnGameFloatMessage
import notch.ScreenUtils2
import app.live.notice2.NoticeTaskRunnable
import app.live.notice.GameNoticeItemView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class GameGlobalNoticeContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // 状态
    private val STATE_IDLE = 0
    private val STATE_SHOWING = 1
    private val STATE_PRESSED = -1
    private val STATE_FORCE_HIDE = -2

    // 字段
    var channelId: String? = null
    private val state = AtomicInteger(STATE_IDLE)
    val views = mutableListOf<View>()
    val messageQueue = LinkedList<LiveOnGameFloatMessage>()
    val density = ScreenUtils2.density()

    private val pauseState = AtomicInteger(0)

    /** The showing state NoticeTaskRunnable moves: 1 while notices play, 0 once the queue is empty. */
    val playState: AtomicInteger get() = state

    /** The notice items registered in views, the ones a queued notice can play in. */
    val barrageViews: List<GameNoticeItemView> get() = views.filterIsInstance<GameNoticeItemView>()

    /** The room this container shows notices in. */
    val currentChannelId: String? get() = channelId

    /** Where a notice starts its slide in: one screen width to the right. */
    val screenWidth: Float get() = ScreenUtils2.screenWidth().toFloat()

    /** How many notices with content have been shown. */
    val playCount = AtomicInteger(0)

    /** Queues a game notice and shows the queue. */
    fun joinPlayQueue(message: LiveOnGameFloatMessage) {
        messageQueue.add(message)
        show()
    }

    // 方法
    fun show() {
        // While paused, show() only records the request: from PRESSED it moves to FORCE_HIDE so
        // that resuming calls show() again.
        when (state.get()) {
            STATE_FORCE_HIDE -> return
            STATE_PRESSED -> {
                state.set(STATE_FORCE_HIDE)
                return
            }
            else -> {
                // do nothing
            }
        }
        visibility = VISIBLE
        post(NoticeTaskRunnable(this, 2))
    }

    /**
     * Pausing hides the view but keeps the pending state; resuming from FORCE_HIDE restarts
     * display, resuming from PRESSED just continues showing.
     */
    fun setPause(pause: Boolean) {
        if (pause) {
            when (state.get()) {
                STATE_IDLE ->
                    state.set(STATE_FORCE_HIDE)
                STATE_SHOWING ->
                    state.set(STATE_PRESSED)
                else -> {
                    // do nothing
                }
            }
            // INVISIBLE rather than GONE keeps the layout space reserved while paused.
            visibility = INVISIBLE
        } else {
            when (state.get()) {
                STATE_FORCE_HIDE -> {
                    state.set(STATE_IDLE)
                    show()
                }
                STATE_PRESSED -> {
                    state.set(STATE_SHOWING)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }
}
