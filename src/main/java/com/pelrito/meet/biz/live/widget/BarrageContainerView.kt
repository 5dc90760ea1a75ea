/*
 * Plays gift combos in the item views added through addItemView. A joining combo event raises the
 * target of an item already showing the same combo id, merges into a queued event with that id, or
 * goes to the tail of pendingCombos. playNextCombo moves the queue head into the first item whose
 * playingTag is null, slides it in and starts animateItem. Each item's playingTag carries the
 * combo's state: text is the combo id, offsetX the number shown, offsetY the target, loopCount the
 * step and textSize a countdown. Lucky-gift wins of a joined or started combo go out through
 * dispatchLuckyWins.
 */
package com.pelrito.meet.biz.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.callback.BarrageExitListener
import app.callback.BarrageItemView
import app.callback.OnItemActionListener
import app.callback.TextConfig
import app.lifecycle2.AnimatorEndListener
import app.common.LogBuffer
import app.live.LiveRoomEvents
import app.runnables.TaskRunnable
import clicklisteners.BarrageRunnable
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import lucky.LuckyInfo
import java.util.LinkedList

/**
 * Barrage 弹幕
 */
class BarrageContainerView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Items in the order they were added; this order is the index reported by notifyItemsPosition.
     */
    val itemViews = ArrayList<BarrageItemView>()

    /**
     * Combos waiting for an item; at most one entry per combo id, because onComboJoin merges
     * duplicates.
     */
    private val pendingCombos = LinkedList<ComboEvent>()
    val playingTags = LinkedList<TextConfig>()

    var onComboItemAnimListener: OnItemActionListener? = null

    /**
     * Does one step per call. While the shown number is below the target, it adds loopCount, caps
     * it at the target, and pulses the count text. Once the target is reached, each call spends
     * one unit of the textSize countdown. At zero the item slides out.
     */
    fun animateItem(barrage: BarrageItemView) {
        if (barrage.playingTag != null && barrage.playingTag!!
                .offsetY > barrage.playingTag!!.offsetX
        ) {
            // Example: shown 5, target 12, step 4 gives 9; the next step gives 13, which is capped
            // to 12.
            val count = barrage.playingTag!!.loopCount
            barrage.playingTag!!.offsetX += count
            if (barrage.playingTag!!.offsetY < barrage.playingTag!!
                    .offsetX
            ) {
                barrage.playingTag!!.offsetX = barrage.playingTag!!.offsetY
            }

            val bigSize = barrage.playingTag!!.distance == 1
            // Sets the countdown for the hold that follows: 70 units when distance is 1, otherwise
            // 25.
            val textSize = if (bigSize) 70 else 25
            barrage.playingTag!!.textSize = textSize
            val num = barrage.playingTag!!.offsetX
            val listener = object :AnimatorEndListener(){
                override fun onAnimationEnd(animation: Animator) {
                    barrage.binding.countText.setScaleX(1f)
                    barrage.binding.countText.setScaleY(1f)
                    // The scale is reset first, so the next pulse starts from normal size again.
                    postDelayed(BarrageRunnable(3, this@BarrageContainerView, barrage), 100)
                }
            }
            // The new number is set before the scale animation, so the pulse shows the updated
            // count.
            barrage.binding.countText.setTextContent("  $num  ")
            val animX = ObjectAnimator.ofFloat(barrage.binding.countText, "scaleX", 1f, 1.5f)
            val animY = ObjectAnimator.ofFloat(barrage.binding.countText, "scaleY", 1f, 1.5f)
            val set = AnimatorSet()
            set.play(animX).with(animY)
            set.setDuration(100)
            set.setInterpolator(LinearInterpolator())
            set.addListener(listener)
            set.start()

            return
        }

        val needPlay = barrage.playingTag != null && barrage.playingTag!!
            .textSize > 0
        if (needPlay) {
            // Spends one unit of the hold and reschedules 100 ms later. A join that arrives during
            // the hold raises offsetY, which sends the next call back into the count-up branch.
            val count = barrage.playingTag!!.textSize - 1
            barrage.playingTag!!.textSize = count
            postDelayed(TaskRunnable(0, this, barrage), 100)
        } else {
            // Slides right from 50 px to 2000 px in 250 ms, speeding up; BarrageExitListener
            // receives the end of the slide.
            barrage.translationX = 50f
            val spring = ObjectAnimator.ofFloat(barrage, "translationX", 50f, 2000f)
            spring.setDuration(250)
            spring.interpolator = AccelerateInterpolator()
            spring.addListener(BarrageExitListener(this, barrage))
            spring.start()
        }
    }

    /**
     * Matches only items whose countdown is above 10. TextUtils.equals treats two null ids as
     * equal.
     */
    fun findPlayingItem(comboId: String?): BarrageItemView? {
        for (item in itemViews) {
            if (item.playingTag != null && TextUtils.equals(comboId, item.playingTag?.text)) {
                if (item.playingTag!!.textSize > 10) {
                    return item
                }
            }
        }
        return null
    }

    fun onComboJoin(bean: ComboEvent) {
        var findView: BarrageItemView? = null
        for (item in itemViews) {
            LogBuffer.Holder.instance.logInfo("BarrageContainer", "join ${bean.comboId}, item playing ${item.playingTag?.text}.")
            // The countdown check skips an item that has reached zero and is sliding out, so a
            // late event starts a new play instead.
            if (item.playingTag != null && TextUtils.equals(bean.comboId, item.playingTag?.text) && item.playingTag!!.textSize > 0) {
                LogBuffer.Holder.instance.logInfo("BarrageContainer", "playing view founded.")
                // The target only rises: with a target of 12, an event needing 20 sets 20, and one
                // needing 8 leaves 12.
                item.playingTag!!.offsetY =
                    bean.curNeedDisplayNum.coerceAtLeast(
                        item.playingTag!!.offsetY.toLong()
                    ).toInt()
                findView = item
                break
            }
        }
        if (findView != null) {
            dispatchLuckyWins(bean)
            return
        }

        //首先更新队列
        var find = false
        for (combo in pendingCombos) {
            if (TextUtils.equals(bean.comboId, combo.comboId)) {
                // The queued event keeps the higher target; the newer event is dropped.
                combo.curNeedDisplayNum = combo.curNeedDisplayNum.coerceAtLeast(bean.curNeedDisplayNum)
                find = true
                break
            }
        }
        //if not find in queue, then add to the queue tail.
        if (!find) {
            pendingCombos.add(bean)
            post(ComboQueueRunnable(this, 3))
        }
        post(ComboQueueRunnable(this, 3))
    }

    /**
     * Plays the first queued combo in a free item: the item shows the combo, slides in, and then
     * counts up from the last shown number to the number to display (see animateItem).
     */
    fun playNextCombo() {
        // When the queue is empty or no item is free, nothing changes and the event stays at the
        // head.
        if (pendingCombos.isEmpty()) return
        val item = itemViews.firstOrNull { it.playingTag == null } ?: return
        val bean = pendingCombos.pop()
        item.playingTag = TextConfig().apply {
            text = bean.comboId
            // The count resumes from the last number shown, not from zero; the countdown starts at
            // 25.
            offsetX = bean.lastDisplayNum.toInt()
            offsetY = bean.curNeedDisplayNum.toInt()
            textSize = 25
        }
        item.binding.setComboEvent(bean)
        item.binding.countText.text = "  ${bean.lastDisplayNum}  "
        item.visibility = VISIBLE
        // Called after playingTag is set, so the listener already hears about the new item.
        notifyItemsPosition()
        dispatchLuckyWins(bean)
        // Starts one container width to the left and reaches its place in 250 ms before counting
        // begins.
        val slideIn = ObjectAnimator.ofFloat(item, "translationX", -width.toFloat(), 0f)
        slideIn.duration = 250
        slideIn.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                animateItem(item)
            }
        })
        slideIn.start()
    }

    /** The combos waiting for a free item. */
    val waitingList: LinkedList<ComboEvent> get() = pendingCombos

    /**
     * Shows the room's gift messages as combos: each message with a combo id joins (or starts) the
     * combo, counting from the last count shown to that count plus the gifts just sent. The
     * user's own gifts are left out: they already play from the combo the user sends.
     */
    fun enqueue(pkg: com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg?) {
        val messages = pkg?.message ?: return
        val selfId = app.account.AccountManager.getUserId()
        for (msg in messages) {
            val content = msg?.contentObj ?: continue
            val comboId = content.comboId ?: continue
            // The own-user check is skipped when there is no user id, so every message then
            // counts.
            if (selfId != null && msg.fromUserId == selfId) continue
            // The sender is looked up in the message's own user data first, then in the package's;
            // if none is found, the name and avatar stay null.
            val sender = (msg.linkUserData ?: pkg.linkUserData)?.firstOrNull { it?.userId == msg.fromUserId }
            val gift = content.liveGiftVO
            onComboJoin(ComboEvent().apply {
                this.comboId = comboId
                lastDisplayNum = content.lastCount
                // Example: lastCount 10 and amount 3 count from 10 to 13.
                curNeedDisplayNum = content.lastCount + content.amount
                lastComboTime = content.lastComboTime
                finishTag = content.comboEnd
                luckWinList = content.luckWinList
                giftBean = com.pelrito.meet.biz.live.bean.GiftItemBean().apply {
                    giftCode = gift?.giftCode
                    giftName = gift?.giftName
                    icon = gift?.icon
                }
                userGiftBean = com.pelrito.meet.biz.live.popup.combo.UserGiftBean().apply {
                    senderId = msg.fromUserId
                    senderName = sender?.nickname
                    senderUrl = sender?.avatarThumbUrl ?: sender?.avatarUrl
                }
            })
        }
    }

    fun notifyItemsPosition() {
        for (item in itemViews) {
            // Reports each playing item's index in itemViews with its combo id; with no listener
            // set, nothing happens.
            if (item.playingTag != null && onComboItemAnimListener != null) {
                onComboItemAnimListener!!.onResult(
                    itemViews.indexOf(item), item.playingTag!!.text
                )
            }
        }
    }

    /** A combo the user sends: it plays like one from the room. */
    fun addBarrage(bean: ComboEvent) = onComboJoin(bean)

    /** The game room's name for addItemView. */
    fun attachBarrageView(view: BarrageItemView) = addItemView(view)

    fun addItemView(mView: BarrageItemView) {
        // Each item wraps its content with a 20 px top margin. It is added INVISIBLE, so it keeps
        // its space until playNextCombo shows it.
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 20
        addView(mView, params)
        itemViews.add(mView)
        mView.visibility = INVISIBLE
    }

    companion object {
        /**
         * 分发粉丝乐翻天，幸运礼物运算结果.
         */
        @JvmStatic
        fun dispatchLuckyWins(event: ComboEvent) {
            // Sends one LuckyInfo per win, tagged with the combo id; a null or empty list sends
            // nothing.
            if (event.luckWinList != null && !event.luckWinList!!.isEmpty()) {
                for (win in event.luckWinList!!) {
                    LiveRoomEvents.luckyGiftEventAlt.accept(LuckyInfo().apply {
                        this.detail = event.comboId
                        this.win = win
                    })
                }
            }
        }

        const val INITIAL_INDEX = 0
    }


}
