/*
 * Runs one step picked by kind. Kinds 0 and 1 run a wrapped Runnable, kind 2 plays the next queued
 * game-win notice in a barrage container, and any other kind invokes a no-argument function. For
 * kind 2, the container's messageQueue, barrageViews, playState and playCount are shared state.
 * Each step pops at most one message, claims a free barrage view by giving it a playing tag, fills
 * in its text and background, and slides it in with an animator that carries a BarrageEndListener.
 * playState is set to 1 while messages remain and to 0 once the queue is found empty.
 */
package app.live.notice2

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import app.cache.LiveMsgSpanBuilder
import app.common.LogBuffer
import app.common.DisplayUtils
import app.imageload.DrawableHelper
import app.live.room.BarrageEndListener
import strings.StringResources
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

class NoticeTaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when(kind) {
            // Kinds 0 and 1 behave the same way.
            0 -> {
                (target as Runnable).run()
            }
            1 -> {
                (target as Runnable).run()
            }
            2 -> {
                val barrageContainerView = target as GameGlobalNoticeContainerView
                // With an empty queue, the else branch resets playState to 0 and nothing is
                // animated.
                if (barrageContainerView.messageQueue.size > 0) {
                    barrageContainerView.playState.set(1)
                    // first barrage item that is not playing anything
                    val barrage = barrageContainerView.barrageViews.firstOrNull { it.playingTag == null }
                    if (barrage != null) {
                        LogBuffer.InstanceHolder.instance.log("BarrageContainer", "queue pop.")
                        // The pop happens only after a free view is found, so when every view is
                        // busy the message stays queued.
                        val bean = barrageContainerView.messageQueue.pop()
                        // The chosen view's tag is null by selection, so a new PlayingTag is
                        // always created here.
                        val playingTag = barrage.playingTag ?: LuckGiftGlobalNoticeContainerView.PlayingTag()
                        playingTag.channelId = bean.channelId
                        barrage.playingTag = playingTag
                        barrage.x
                        // The view is parked far off to the side before it becomes visible, so it
                        // does not flash at its resting position.
                        barrage.translationX = 10000f
                        barrage.visibility = View.VISIBLE
                        var user: LiveRoomMsgLinkDataUser? = null
                        if (!bean.linkUserData.isNullOrEmpty()) {
                            // If several linked users share fromUserId, the last match wins. If
                            // none matches, user stays null.
                            for (linkUser in bean.linkUserData!!) {
                                if (linkUser!!.userId == bean.fromUserId) {
                                    user = linkUser
                                }
                            }
                        }
                        DrawableHelper.basePath + "/_head_nor_male_140x140.png"
                        val context = barrageContainerView.context
                        // skip the content when the hosting activity is going away
                        if (context == null || context !is Activity
                            || (!context.isFinishing && !context.isDestroyed)) {
                            // With no contentObj, no text or background is set on this view.
                            if (bean.contentObj != null) {
                                val contentObj = bean.contentObj!!
                                val str = StringResources.getString("live_game_win_diamond_tip")
                                // Format arguments are the nickname, income and game name in that
                                // order. A missing user gives an empty name.
                                val content = String.format(str, user?.nickname ?: "", contentObj.income, contentObj.gameName)
                                // playCount grows only when content is actually built.
                                barrageContainerView.playCount.incrementAndGet()
                                val spanBuilder = LiveMsgSpanBuilder(barrage.binding.root.context)
                                spanBuilder.append(content)
                                val builder = spanBuilder.build()
                                // If setting a span throws, the catch shows the plain formatted
                                // text instead.
                                try {
                                    barrage.binding.tvNoticeContent.setTextColor(Color.parseColor("#7D3C00"))
                                    if (user != null) {
                                        val nickname = user.nickname
                                        if (nickname != null) {
                                            val nameStart = builder.indexOf(nickname)
                                            builder.setSpan(ForegroundColorSpan(Color.parseColor("#7D3C00")), nameStart,
                                                nickname.length + nameStart, 33)
                                            val income = contentObj.income.toString()
                                            // The income is found by its first textual match. With
                                            // nickname "Ann100" and income 100, the colour lands
                                            // on the digits inside the name.
                                            val incomeStart = builder.indexOf(income)
                                            builder.setSpan(ForegroundColorSpan(Color.parseColor("#0009FF")), incomeStart,
                                                income.length + incomeStart, 33)
                                        }
                                    }
                                    barrage.binding.tvNoticeContent.text = builder
                                } catch (e: Exception) {
                                    barrage.binding.tvNoticeContent.text = content
                                }
                                barrage.binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_XY
                                DisplayUtils.loadAsset(barrage.binding.ivNoticeItemBg, "live_game_win_notice_item.svga", -1)
                            }
                            barrage.binding.tvNoticeMarquee.isSelected = false
                            val currentChannelId = barrageContainerView.currentChannelId
                            if (currentChannelId != null) {
                                currentChannelId == bean.channelId
                                // The arrow is hidden whenever the container has a current channel
                                // id, whatever the message's channel.
                                barrage.binding.ivNoticeArrow.visibility = View.INVISIBLE
                            }
                        }
                        val listener = BarrageEndListener(barrageContainerView, barrage)
                        // This reset is immediately replaced, because the animator starts from
                        // screenWidth.
                        barrage.translationX = 0f
                        // Slides the view from screenWidth to 0 over 1000 ms, slowing down near
                        // its resting position.
                        val animator = ObjectAnimator.ofFloat(barrage, "translationX",
                            barrageContainerView.screenWidth, 0f)
                        animator.duration = 1000L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addListener(listener)
                        animator.start()
                    } else {
                        // The message stays queued and playState stays 1.
                        LogBuffer.InstanceHolder.instance.log("BarrageContainer", "no space to play.")
                    }
                } else {
                    barrageContainerView.playState.set(0)
                    LogBuffer.InstanceHolder.instance.log("BarrageContainer", "queue end.")
                }
            }
            else -> {
                // In the fallback branch, target must be a function that takes no arguments and
                // returns Unit.
                val reqSetMuteVolume = target as () -> Unit
                reqSetMuteVolume.invoke()
            }
        }
    }
}
