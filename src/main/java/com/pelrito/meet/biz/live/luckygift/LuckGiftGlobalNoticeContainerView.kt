/*
 * Shows room-wide float notices, such as lucky-gift wins, in a vertical stack of NoticeItemViews,
 * one notice per item, each sliding in from the right. enqueueAnimation fills a queue, showNext
 * starts or resumes the run, and playNext moves the head of the queue into the first item without
 * a playingTag. Each item's slide-in end goes to NoticeAnimationEndListener. An AtomicInteger
 * state (initial, running, paused, frozen), changed by setPause and showNext, decides whether
 * playing happens. Lucky-win text is rebuilt by BarrageUpdateCallback when its images finish
 * loading, unless a newer tip was built in the meantime.
 */
package com.pelrito.meet.biz.live.luckygift

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelrito.meet.biz.live.LiveOnFloatMessage
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.LuckyWin
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import app.common.LogBuffer
import app.live.notice.NoticeItemView
import notch.ScreenUtils2
import app.cache.LiveMsgSpanBuilder
import strings.StringResources

class LuckGiftGlobalNoticeContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    var channelId: String? = null

    private val FROZEN_STATE = -2
    private val PAUSE_STATE = -1
    private val INITIAL_STATE = 0
    private val RUNNING_STATE = 1
    // 当前状态
    // 0:未启动
    // 1:运行中
    // -1:已挂起
    // -2；已冻结
    private var state = AtomicInteger(INITIAL_STATE)
    private val barrageList = ArrayList<NoticeText>()
    private val queue = LinkedList<LiveOnFloatMessage>()
    private val barrageHeight = ScreenUtils2.getScreenHeight().toFloat()

    open class NoticeText {
        var text: String = ""
        var channelId: String? = null
    }

    /** The notice an item plays now, with the room it came from. */
    class PlayingTag : NoticeText()

    /**
     * Bumped by every showLuckyWinTip call across all items. Each call keeps its value as the
     * version that its image callback must still match.
     */
    private val updateCounter = AtomicInteger(0)


    fun showLuckyWinTip(

        luckyWin: LuckyWin,

        user: LiveRoomMsgLinkDataUser?,

        barrage: NoticeItemView
    ) {
        /**
         * The string resource is filled with the nickname (empty when user is null), the win count
         * and the gift code, in that order.
         */
        val format = StringResources.getString("live_lucky_win_diamond_tip")
            .format(user?.nickname ?: "", luckyWin.winPriceCount, luckyWin.giftCode)
        val currentId = updateCounter.incrementAndGet()
        val textSpan = LiveMsgSpanBuilder(barrage.binding.root.context).apply {
            setText(format)
            // 图片加载完成后重新生成文本
            readyListener = BarrageUpdateCallback(
                this@LuckGiftGlobalNoticeContainerView,
                luckyWin,
                user,
                barrage,
                currentId
            )
        }.build()
        /**
         * Any exception while highlighting falls back to the plain formatted string.
         */
        try {
            if (user != null) {
                val nickName = user.nickname
                if (nickName != null) {
                    val indexName = textSpan.indexOf(nickName)
                    textSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF100")),
                        indexName,
                        indexName + nickName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The count is located by its first occurrence in the text, the same way as
                    // the nickname.
                    val countStr = "${luckyWin.winPriceCount}"
                    val indexCount = textSpan.indexOf(countStr)
                    textSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF100")),
                        indexCount,
                        indexCount + countStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            barrage.binding.tvContent.setText(textSpan)
        } catch (e: Exception) {
            barrage.binding.tvContent.setText(format)
        }
    }


    fun showNext() {
        // A paused container becomes frozen here, at the point where the next notice would start;
        // setPause(false) later restarts it from the initial state.
        if (state.get() == FROZEN_STATE) {
            return
        }
        if (state.get() == PAUSE_STATE) {
            state.set(FROZEN_STATE)
            return
        }
        this.visibility = View.VISIBLE
        // Both steps are posted, so they run in order on the UI thread after the current work. The
        // state turns running first, and then playNext checks it.
        this.post { state.compareAndSet(INITIAL_STATE, RUNNING_STATE) }
        this.post { playNext() }
    }


    private val noticeViews = ArrayList<NoticeItemView>()

    /** Adds an item the notices play in; it stays hidden until a notice is assigned to it. */
    fun addNoticeView(view: NoticeItemView) {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The order in which items are added decides which free item playNext picks first.
        noticeViews.add(view)
        view.visibility = View.INVISIBLE
    }

    /** Queues the package's float messages (lucky wins, room notices) and shows the next one. */
    fun enqueueAnimation(pkg: com.pelrito.meet.biz.live.LiveOnFloatMsgPkg?) {
        // A null package or message list adds nothing and does not call showNext; null messages
        // are skipped.
        val messages = pkg?.message ?: return
        for (msg in messages) {
            if (msg == null) continue
            // A message without its own user data borrows the package's, so playNext can still
            // find the sender by fromUserId.
            if (msg.linkUserData == null) msg.linkUserData = pkg.linkUserData
            queue.add(msg)
        }
        showNext()
    }

    /**
     * While running, plays the first queued message in a free item: it slides in, its marquee
     * scrolls, and 3 s later it slides out (NoticeAnimationEndListener, then
     * BarrageAnimationEndListener calls showNext again).
     */
    private fun playNext() {
        // Nothing is taken from the queue unless the state is running and an item is free, so
        // messages wait for a later showNext.
        if (state.get() != RUNNING_STATE) return
        val item = noticeViews.firstOrNull { it.playingTag == null } ?: return
        val msg = queue.poll() ?: return
        // Setting playingTag marks the item as busy. Both text and channelId hold the message's
        // channel id.
        item.playingTag = PlayingTag().apply {
            text = msg.channelId ?: ""
            channelId = msg.channelId
        }
        item.tag = msg.channelId
        val user = msg.linkUserData?.firstOrNull { it.userId == msg.fromUserId }
        // Only the first lucky win of a message is shown. Messages without one show their plain
        // content instead.
        val luckyWin = msg.contentObj?.luckWinList?.firstOrNull()
        if (luckyWin != null) {
            showLuckyWinTip(luckyWin, user, item)
        } else {
            item.binding.tvContent.text = msg.content
        }
        // The item starts one container width to the right and slides to 0 over 1000 ms.
        item.translationX = width.toFloat()
        item.visibility = View.VISIBLE
        val slideIn = android.animation.ObjectAnimator.ofFloat(item, "translationX", width.toFloat(), 0f)
        slideIn.duration = 1000L
        slideIn.addListener(app.live.notice.NoticeAnimationEndListener(this, item))
        slideIn.start()
    }

    /**
     * Trace: while running, a pause makes the state paused, and the next showNext turns it frozen.
     * A resume then sets initial and calls showNext, which makes the state running and plays. If
     * the resume comes first, paused simply returns to running and no play is started here.
     */
    fun setPause(pause: Boolean) {
        if (pause) {
            if (state.get() == INITIAL_STATE) {
                state.set(FROZEN_STATE)
            } else if (state.get() == RUNNING_STATE) {
                state.set(PAUSE_STATE)
            }
            // Hidden on pause; only showNext makes the container visible again.
            this.visibility = View.INVISIBLE
        } else {
            if (state.get() == FROZEN_STATE) {
                state.set(INITIAL_STATE)
                showNext()
            } else if (state.get() == PAUSE_STATE) {
                state.set(RUNNING_STATE)
            }
        }
    }


    class BarrageUpdateCallback(
        view: LuckGiftGlobalNoticeContainerView,
        val luckyWin: LuckyWin,
        val user: LiveRoomMsgLinkDataUser?,
        val barrage: NoticeItemView,
        val expectedVersion: Int,
    ) : LiveMsgSpanBuilder.ReadyListener {
        /**
         * Holds the container weakly so that a pending image load does not keep it alive; if it is
         * gone, onReady does nothing.
         */
        private val viewRef = WeakReference(view)

        override fun onReady() {
            val view = viewRef.get() ?: return
            val current = view.updateCounter.get()
            // A later showLuckyWinTip has bumped the counter, so this older rebuild is dropped.
            // Redrawing through showLuckyWinTip bumps the counter again and gives the new text its
            // own callback.
            if (current != expectedVersion) {
                LogBuffer.instance.logInfo(
                    "BarrageContainer",
                    "ignore drawable update this:$expectedVersion current:$current"
                )
                return
            }
            view.showLuckyWinTip(luckyWin, user, barrage)
        }
    }

}
