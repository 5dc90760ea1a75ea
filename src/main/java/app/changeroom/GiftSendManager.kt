/*
 * Manages the floating gift-send panel and batches outgoing gift requests. show builds the
 * floating view once, wires the four batch buttons, the combo area and the close button, and then
 * calls refreshUi. refreshUi loads the gift icon, trims the batch list to what the buttons can
 * show and highlights the slot that matches the gift's defaultBatch. selectBatch keeps
 * defaultBatch and the highlighted button in step, and logBatchSwitch reports a change of amount.
 * Separately, scheduleSend sends the requests collected in sendQueue together after a 1.6 second
 * delay, posted to the main thread's handler.
 */
package app.changeroom

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.LogBuffer
import app.gift.SendGiftCallback
import app.live.LiveApi
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.im.conversation.ConversationActivity
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity
import com.pelrito.meet.biz.live.LiveRoomEndActivity
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.logger.LiveGiftFloatSwitchGift
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout
import com.pelrito.meet.biz.live.widget.CircleProgressView
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import floatview.FloatViewManager
import floatview.FloatViewSingleton
import app.imageload.ImageLoader
import kotlin.math.max

class GiftSendManager {
    @JvmField
    var comboCoverView: SVGAImageView? = null
    @JvmField
    var comboProgressView: CircleProgressView? = null
    /**
     * While this is non-null, selectBatch returns at once, so the highlight and defaultBatch stay
     * as they are.
     */
    @JvmField
    var pendingRequest: SendGiftReq? = null
    @JvmField
    var lastRoomId: String? = null
    @JvmField
    var lastUserId: String? = null
    @JvmField
    var lastTag: String? = null
    @JvmField
    var comboLayout: ComboLayout? = null
    /**
     * Set once show has built the floating view; while it is true, later show calls only store the
     * new gift and amounts and then refresh.
     */
    @JvmField
    var comboShowing = false

    /**
     * Requests waiting for the next batched send; the scheduled runnable submits them and then
     * empties the list.
     */
    @JvmField
    val sendQueue: ArrayList<SendGiftReq> = ArrayList<SendGiftReq>()
    /**
     * True from the moment a send is posted until its runnable starts, so at most one delayed send
     * is pending at a time.
     */
    @JvmField
    var sendScheduled = false
    /**
     * Bound to the main looper, so the send runnable runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Debounces sending: the first call posts a send 1600 ms later, and calls made before it runs
     * only log, so every request queued in that window goes out in one batch. For example,
     * requests queued at 0 ms, 500 ms and 1500 ms are all submitted together at 1600 ms.
     */
    fun scheduleSend() {
        if (this.sendScheduled) {
            LogBuffer.Holder.instance.logWarning("LiveRoomGiftSendManager", "wait for run.")
            return
        }
        this.sendScheduled = true

        val runnable = Runnable {
            // Everything queued by now goes out as one batch; the flag is cleared first so a
            // request added from the callback schedules a new send.
            this.sendScheduled = false
            if (this.sendQueue.isNotEmpty()) {
                LiveApi.submitBatch(this.sendQueue, SendGiftCallback())
            }
            // The queue is cleared after it is handed to submitBatch, so the next send window
            // starts empty.
            this.sendQueue.clear()
        }

        this.mainHandler.postDelayed(runnable, 1600L)
    }


    @JvmField
    var iconView: ImageView? = null
    @JvmField
    var batchText1: TextView? = null
    @JvmField
    var batchText2: TextView? = null
    @JvmField
    var batchText3: TextView? = null
    @JvmField
    var batchText4: TextView? = null
    @JvmField
    var closeView: View? = null
    @JvmField
    var giftItem: GiftItemBean? = null
    /**
     * Amounts for the four batch buttons, in order; refreshUi falls back to 1, 10, 30, 99 when
     * none are given.
     */
    @JvmField
    var batchCounts: List<Int>? = null

    /**
     * Reports a switch only when the amount in slot newBatch (1-based, 0 if past the list's end)
     * differs from the current defaultBatch. With counts 1, 10, 30, 99, defaultBatch 10 and
     * newBatch 3 it sends "10->30". It reads defaultBatch as it stands, so running it after
     * selectBatch for the same slot reports nothing.
     */
    fun logBatchSwitch(giftItem: GiftItemBean?, newBatch: Int) {
        if (giftItem == null) return
        val defaultBatch = giftItem.defaultBatch
        val countAtIndex = if (batchCounts != null && newBatch - 1 < batchCounts!!.size)
            batchCounts!![newBatch - 1] else 0
        if (defaultBatch != countAtIndex) {
            LiveLogServer.instance.report(
                LiveLogEvent.LiveGiftFloatSwitchNumber,
                LiveGiftFloatSwitchGift(
                    giftItem.giftName!!,
                    "$defaultBatch->$countAtIndex"
                )
            )
        }
    }

    /**
     * Stores the gift and the amounts, builds the floating panel on the first call only, then
     * always refreshes it; a null gift returns before anything changes.
     */
    fun show(
        activity: AppCompatActivity,
        giftItem: GiftItemBean?,
        batchCounts: List<Int>?
    ) {
        if (giftItem == null) {
            return
        }
        this.giftItem = giftItem
        this.batchCounts = batchCounts
        if (!this.comboShowing) {
            val layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            // Keeps the panel 150 px above the bottom edge; the other margins are those of freshly
            // created params.
            layoutParams.setMargins(
                0,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                150
            )

            // Activity classes handed to FloatViewManager.activityStack, together with the panel's
            // layout, before the panel is shown.
            val activityStack =
                ArrayList<Class<*>>()
            activityStack.add(HomeActivity::class.java)
            activityStack.add(LiveRoomEndActivity::class.java)
            activityStack.add(HtmlWebViewActivity::class.java)
            activityStack.add(ConversationActivity::class.java)
            activityStack.add(VideoChatActivity::class.java)
            activityStack.add(OnCallActivity::class.java)

            FloatViewManager.layoutParams = layoutParams
            FloatViewManager.dockPosition = R.layout.lorsavio_live_gift_live_room_send_view
            FloatViewManager.activityStack.addAll(activityStack)
            FloatViewManager.floatEnabled = true

            val floatView =
                FloatViewSingleton.getInstance().floatView
            // The view is nullable before showFloatView, so dragging is only enabled if a view
            // already exists.
            floatView?.dragEnabled = true

            FloatViewManager.showFloatView(activity)
            this.comboShowing = true

            // Read again after showing; all the child views below are looked up in this view.
            val floatView2: View =
                FloatViewSingleton.getInstance().floatView

            this.iconView =
                floatView2.findViewById<ImageView?>(R.id.i_imageview)

            // Each batch button gets its own listener holding this manager; a button missing from
            // the layout is left without one.
            this.batchText1 =
                floatView2.findViewById<TextView?>(R.id.tv_1)
            if (this.batchText1 != null) {
                this.batchText1!!.setOnClickListener(
                    app.chat.callback.MultiClickListener(this, 6)
                )
            }

            this.batchText2 =
                floatView2.findViewById<TextView?>(R.id.tv_2)
            if (this.batchText2 != null) {
                this.batchText2!!.setOnClickListener(
                    app.chat3.MultiActionClickListener(this, 5)
                )
            }

            this.batchText3 =
                floatView2.findViewById<TextView?>(R.id.tv_3)
            if (this.batchText3 != null) {
                this.batchText3!!.setOnClickListener(
                    com.brirotec.android.webview.MultiClickListener(this, 6)
                )
            }

            this.batchText4 =
                floatView2.findViewById<TextView?>(R.id.tv_4)
            if (this.batchText4 != null) {
                this.batchText4!!.setOnClickListener(
                    app.videochat.MultiClickListener(this, 2)
                )
            }

            this.comboLayout =
                floatView2.findViewById<ComboLayout?>(R.id.cbLayout)

            this.comboCoverView =
                floatView2.findViewById<SVGAImageView?>(R.id.imgComboCover)

            this.comboProgressView =
                floatView2.findViewById<CircleProgressView?>(R.id.combo_progress)

            this.closeView = floatView2.findViewById<View?>(R.id.tv_close)
            if (this.closeView != null) {
                this.closeView!!.setOnClickListener(
                    DismissDialogListener(activity, this)
                )
            }

            if (this.comboLayout != null) {
                // Linking the progress view to the layout lets refreshUi hide it through
                // comboLayout.
                this.comboLayout!!.startDownProgress = this.comboProgressView
                this.comboLayout!!.setOnClickListener(
                    app.chat3.ClickDispatchListener(1, this, activity)
                )
            }

            if (this.comboLayout != null) {
                // ComboEndCallback receives this manager so that it can act on it when the combo
                // delay ends.
                this.comboLayout!!.comboDelayListener = ComboEndCallback(this)
            }
        }

        refreshUi(activity)
    }

    /**
     * Hides the combo progress and cover and loads the gift icon. It then settles batchCounts and
     * writes the amounts into the buttons, highlighting any slot that equals defaultBatch.
     */
    fun refreshUi(activity: AppCompatActivity) {
        if (this.comboLayout != null) {
            val startDownProgress = comboLayout!!.startDownProgress
            if (startDownProgress != null) {
                startDownProgress.setVisibility(View.INVISIBLE)
            }
        }
        if (this.comboCoverView != null) {
            this.comboCoverView!!.setVisibility(View.INVISIBLE)
        }

        if (this.giftItem != null && this.iconView != null) {
            ImageLoader.with(activity.applicationContext)
                .load(this.giftItem!!.icon)
                .placeholder(R.drawable.lorsavio_live_room_icon_gift_default)
                .into(this.iconView!!)
        }

        if (this.batchCounts == null) {
            this.batchCounts = listOf(1, 10, 30, 99)
        }
        val counts = this.batchCounts
        if (counts == null) {
            return
        }

        // Trims to the last four amounts when a list of five or more ends with defaultBatch, or
        // when defaultBatch is not the first amount. With 1, 10, 30, 99, 520 and defaultBatch 520
        // the buttons show 10, 30, 99, 520; with defaultBatch 1 the list stays at five and only
        // the first four are shown.
        try {
            val size = counts.size
            if (size >= 5
                && giftItem!!.defaultBatch == counts.get(size - 1)
            ) {
                this.batchCounts = lastFour(counts)
            } else if (!counts.isEmpty()
                && giftItem!!.defaultBatch != counts.get(0)
            ) {
                this.batchCounts = lastFour(counts)
            }
        } catch (ignored: Exception) {
            // Any exception here, such as a null giftItem, resets the amounts to the default four.
            this.batchCounts = listOf(1, 10, 30, 99)
        }

        val finalCounts = this.batchCounts!!
        // If defaultBatch appears in more than one slot, each match calls selectBatch, and the
        // last call decides the highlight.
        if (finalCounts.size > 0) {
            if (this.batchText1 != null) {
                this.batchText1!!.setText(finalCounts.get(0).toString())
            }
            if (this.giftItem != null
                && this.giftItem!!.defaultBatch == finalCounts.get(0)
            ) {
                this.selectBatch(1)
            }
        }
        if (finalCounts.size > 1) {
            if (this.batchText2 != null) {
                this.batchText2!!.setText(finalCounts.get(1).toString())
            }
            if (this.giftItem != null
                && this.giftItem!!.defaultBatch == finalCounts.get(1)
            ) {
                this.selectBatch(2)
            }
        }
        if (finalCounts.size > 2) {
            if (this.batchText3 != null) {
                this.batchText3!!.setText(finalCounts.get(2).toString())
            }
            if (this.giftItem != null
                && this.giftItem!!.defaultBatch == finalCounts.get(2)
            ) {
                this.selectBatch(3)
            }
        }
        if (finalCounts.size > 3) {
            if (this.batchText4 != null) {
                this.batchText4!!.setText(finalCounts.get(3).toString())
            }
            if (this.giftItem != null
                && this.giftItem!!.defaultBatch == finalCounts.get(3)
            ) {
                this.selectBatch(4)
            }
        }
    }

    /**
     * Highlights button number batch (1 to 4), resets the others, then sets the gift's
     * defaultBatch to that slot's amount. A batch outside 1 to 4 changes no background, and a
     * batch past the list's end leaves defaultBatch alone.
     */
    fun selectBatch(batch: Int) {
        if (this.pendingRequest != null) {
            return
        }
        val texts = listOf<TextView?>(
            this.batchText1,
            this.batchText2,
            this.batchText3,
            this.batchText4
        )

        if (batch in 1..4) {
            texts.forEachIndexed { index, view ->
                if (view != null) {
                    val bg = if (index == batch - 1)
                        R.drawable.lorsavio_live_gift_send_view_count_select_bg
                    else
                        R.drawable.lorsavio_live_gift_send_view_count_bg
                    view.setBackgroundResource(bg)
                }
            }
        }

        val counts = batchCounts
        if (counts != null && batch - 1 < counts.size) {
            giftItem?.defaultBatch = counts[batch - 1]
        }
    }

    companion object {
        @JvmStatic
        fun lastFour(list: List<Int>): List<Int> {
            // Keeps the last four entries, or the whole list when it has four or fewer; five
            // entries give indices 1 to 4.
            val start = max(0, list.size - 4)
            return list.subList(start, list.size)
        }
    }
}
