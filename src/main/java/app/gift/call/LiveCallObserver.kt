/*
 * Observes LiveData for two unrelated screens and picks its branch by type. Type 0 adds the
 * remaining free call time to the estimated balance time. It then either calls the low-diamonds
 * banner's show with that count, or hides the banner, disposes its countdown and posts its
 * dismissTask. Other types fill a rank list's self row with the user's rank, credit, profile,
 * level, medal and decorator icons.
 */
package app.gift.call

import android.os.SystemClock
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.account.AccountManager
import app.common.dpToPx
import app.common.formatTime
import app.common.getLevelResId
import app.common.setImageUrl
import app.dorridex.CallRtcHelper
import app.dorridex.DorriDexManager
import app.image.setVisibleOrGone
import com.pelrito.meet.biz.live.LiveCallTimeout
import live.rank.LiveRankView
import live.rank.RankViewModel.SelfRanInfo

/**
 * type 0 expects a DiamondsNotEnoughBanner target with LiveCallTimeout values; any other type
 * expects a LiveRankView with SelfRanInfo. A mismatch throws on the cast.
 */
class LiveCallObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                target as DiamondsNotEnoughBanner
                value as LiveCallTimeout
                target.callViewModel.apply {
                    // When no start time is set yet, this update stamps it on the elapsed-realtime
                    // clock, and elapsed time is measured from then.
                    if (callStartTime == null) callStartTime = SystemClock.elapsedRealtime()
                    val timeConsumed = callStartTime?.let { SystemClock.elapsedRealtime() - it }
                    // 免费时间剩余
                    var freeTime = timeConsumed?.let {
                        (DorriDexManager.currentItem?.callTicket?.callDuration ?: 0) * 1000L - it
                    } ?: Long.MAX_VALUE
                    // Free time is the ticket's callDuration seconds times 1000 minus the elapsed
                    // ms, clamped at 0. E.g. a 60 s ticket after 45000 ms leaves 15000 ms, and no
                    // ticket leaves 0.
                    if (freeTime < 0) freeTime = 0
                    // Whole free seconds plus estimateTime, e.g. 15500 ms free and estimateTime 40
                    // give 15 + 40 = 55.
                    val balanceTime = freeTime / 1000 + value.estimateTime // 余额全部用完
                    CallRtcHelper.rtcEngine
                    CallRtcHelper.logDebug("free time less ${freeTime / 1000}")
                    CallRtcHelper.logDebug("balance time less ${value.estimateTime}")
                    CallRtcHelper.logDebug("on timeout update : less $balanceTime")
                    // A pending dismiss is cancelled first, so only the latest update's schedule
                    // remains.
                    target.handler.removeCallbacks(target.dismissTask)
                    // At or below the threshold the remaining seconds go straight to show, e.g.
                    // threshold 30 and balance 25 pass 25.
                    if (balanceTime <= target.timeoutSeconds) {
                        target.show(balanceTime)
                    }else{
                        // Above it, dismissTask fires when only timeoutSeconds remain, e.g.
                        // balance 55 and threshold 30 post it after 25000 ms; the countdown is
                        // disposed only when bannerView is non-null.
                        target.handler.postDelayed(target.dismissTask, 1000 * (balanceTime - target.timeoutSeconds))
                        target.bannerView?.apply {
                            setVisibleOrGone(this, false)
                            target.countdownDisposable?.dispose()
                        }
                    }
                }
            }
            else -> {
                target as LiveRankView
                // A null value leaves the row untouched.
                val data = value as SelfRanInfo?
                data ?: return
                target.selfViews.run {
                    if (data.isRankEmpty) {
                        selfGroup?.apply {
                            setVisibleOrGone(this, false)
                        }
                    } else {
                        selfGroup?.apply {
                            setVisibleOrGone(this, true)
                        }
                        // A null or blank sortNo shows "100+" at 14sp instead of 20sp.
                        if (!data.sortNo.isNullOrBlank()) {
                            sortView?.text = data.sortNo
                            sortView?.setTextSize(20f)
                        } else {
                            sortView?.text = "100+"
                            sortView?.setTextSize(14f)
                        }
                        if (data.userCredit != null) {
                            valueView?.text = data.userCredit?.formatTime()
                            valueIcon?.apply {
                                setVisibleOrGone(this, true)
                            }
                        } else {
                            valueView?.text = "--"
                            valueIcon?.apply {
                                setVisibleOrGone(this, false)
                            }
                        }
                        // Without account info, the avatar, nickname, level, medal and decorator
                        // icons keep their previous state.
                        AccountManager.accountInfo?.userInfo?.let { selfInfo ->
                            avatarView?.apply {
                                userId = selfInfo.userId
                                avatarUrl = selfInfo.avatarThumbUrl
                            }
                            nicknameView?.text = selfInfo.nickname
                            levelIcon?.apply {
                                val id = getLevelResId(selfInfo.level)
                                setVisibleOrGone(this, id != null)
                                id?.let {
                                    setImageResource(it)
                                }
                            }
                            // One params object is used for every added decorator icon: 14dp tall,
                            // wrapping its width, with a 4dp right margin and 2dp top and bottom
                            // margins.
                            val size = 14.dpToPx().toInt()
                            val m = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size)
                            m.rightMargin = 4.dpToPx().toInt()
                            m.topMargin = 2.dpToPx().toInt()
                            m.bottomMargin = 2.dpToPx().toInt()
                            // The medal shows only with an aristocratic label; the elvis branch
                            // also hides it when userDecoratorLabels is null.
                            data.userDecoratorLabels?.aristocraticLabel?.let { aristocraticLabelBean ->
                                medalsView?.apply {
                                    setVisibleOrGone(this, true)
                                }
                                medalsView?.apply {
                                    setImageUrl(aristocraticLabelBean.sourceUrl)
                                }
                            } ?: medalsView?.apply {
                                setVisibleOrGone(this, false)
                            }
                            // Removing index 1 repeatedly keeps the first child and clears the
                            // icons from earlier updates, e.g. 4 children means 3 removals,
                            // leaving 1.
                            val counts = selfItemGroup?.childCount ?: 0
                            if (counts > 1) {
                                for (i in 1 until counts) {
                                    val child = selfItemGroup?.getChildAt(1)
                                    selfItemGroup?.removeView(child)
                                }
                            }
                            // One ImageView per extra decorator label is then appended after the
                            // kept first child.
                            data.userDecoratorLabels?.extraDecoratorLabel?.forEach { iconBean ->
                                val icon = ImageView(target.activity)
                                icon.setImageUrl(iconBean.sourceUrl)
                                selfItemGroup?.addView(icon, m)
                            }
                        }
                    }
                }
            }
        }
    }
}
