/*
 * Shows a treasure chest icon with a circular progress ring and an m:ss countdown, and hides
 * itself when the wait ends or no wait is due. Setting channelId asks LiveApi.getTreasure for the
 * wait time. A positive waitTime goes to startCountdown, which drives the progress view and a
 * CountdownTimer, while zero, a negative value or an error hides the view. Clicks on the icon and
 * the effect view push true into onClickTreasure and onCloseTreasure. When the strategy is
 * restricted, init hides the view and skips all wiring, and the channelId setter sends no request.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.account.AccountManager
import app.callback.CountdownTimer
import app.common.LogBuffer
import app.databinding.CircleProgressBinding
import app.live.LiveApi
import strings.StringResources
import relay.Subject
import app.network2.BaseResponseHandler
import app.image.setVisibleOrGone

import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.biz.live.GetTreasureResp
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.widget.DpUtils

class TreasureChestView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        const val defaultState = 0
    }

    var ivImageView: ImageView? = null
    var tipView: View? = null
    var startDownProgress: CircleProgressView? = null
    var scaleAnimation: ScaleAnimation? = null
    var timer: CountdownTimer? = null
    val binding: CircleProgressBinding = CircleProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var dissmissRunnable: Runnable = Runnable {
        tipView?.visibility = View.GONE
    }

    val onClickTreasure: Subject<Boolean> = Subject.create<Boolean>()
    val onCloseTreasure: Subject<Boolean> = Subject.create<Boolean>()

    /** Told when the treasure dialog is closed (the same stream as onCloseTreasure). */
    val treasureCloseConsumer: Subject<Boolean> get() = onCloseTreasure

    init {

        // In the restricted branch, tipView, ivImageView, startDownProgress and scaleAnimation
        // stay null, so the safe calls in startCountdown and fadeTipView skip them.
        if (StrategyManager.Holder.instance.getStrategy().restricted) {
            this.setVisibleOrGone(false)
        } else {
            // Grows from 100% to 120% about the view's own center. A repeat count of -1 equals
            // Animation.INFINITE.
            scaleAnimation = ScaleAnimation(
                1.0f,
                1.2f,
                1.0f,
                1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation?.setDuration(200)
            scaleAnimation?.setRepeatCount(-1)

            startDownProgress = binding.progressView
            tipView = binding.rootLayout
            ivImageView = binding.iconView

            ivImageView?.setOnClickListener {
                onClickTreasure.accept(true)
            }
            // This runs before the showing and timing initializers below, because Kotlin runs
            // initializers and init blocks in declaration order. A default for showing other than
            // false would therefore overwrite what fadeTipView set.
            fadeTipView(100)

            binding.effectView.setOnClickListener {
                onCloseTreasure.accept(true)
            }
        }
    }

    var showing = false
    var timing = false
    var channelId: String? = null
        set(channelId) {
            field = channelId
            if (StrategyManager.Holder.instance.getStrategy().restricted) {
                return
            }

            val accountInfo: AccountInfo? = AccountManager.getAccountInfo()
            val audienceId: String?
            if (accountInfo != null && accountInfo.userInfo != null) {
                audienceId = AccountManager.getUserId()
            } else {
                audienceId = ""
            }
            try {
                // A null user id or a null channelId also skips the request.
                if (audienceId != null && channelId != null) {
                    val audienceUid = audienceId.toLong()
                    LiveApi.getTreasure(audienceUid, channelId!!, object : BaseResponseHandler<Any?>() {
                        override fun onResponse(data: Any?) {
                            val baseResponse = data as BaseResponse<*>?
                            super.onResponse(baseResponse)
                            baseResponse?.data?.let {
                                val getTreasureResp: GetTreasureResp = it as GetTreasureResp
                                LogBuffer.Holder.instance.logWarning(
                                    "TreasureChestView",
                                    "waitTime===" + getTreasureResp.waitTime
                                )

                                // waitTime is treated as seconds, since startCountdown multiplies
                                // it by 1000. Null data or a null waitTime changes nothing, and 0
                                // or less hides the chest.
                                getTreasureResp.waitTime?.toLong()?.let {
                                    if (it > 0) {
                                        startCountdown(it)
                                    } else {
                                        this@TreasureChestView.visibility = View.GONE
                                    }
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            this@TreasureChestView.visibility = View.GONE
                        }
                    })
                }
            } catch (e: Exception) {
            }
        }

    fun startCountdown(waitTime: Long) {
        visibility = View.VISIBLE
        startDownProgress?.let {
            it.visibility = View.VISIBLE
            it.setProgressWidth(DpUtils.dpToPx(context, 3f).toFloat())
            it.setProgressColor(Color.parseColor("#FFBC3F"))
            it.setStartAngle(270)
            it.setProgressType(0)
            it.setCap(Paint.Cap.ROUND)
            // Example: a waitTime of 90 gives a 90000 ms ring duration and a 90000 ms timer.
            it.setDuration((waitTime * 1000).toInt())
            it.setBackgroundCircleColor(Color.parseColor("#CACACA"))
            it.startProgress()
        }
        // Cancels any earlier timer before the new one replaces it, so only one timer writes
        // titleText. timing is false between the cancel and the new start.
        timer?.let {
            timing = false
            it.cancel()
        }
        timer = CountdownTimer(waitTime * 1000)
        timer?.onTickListener = object : CountdownTimer.OnTickListener {
            // Shows the remaining time as m:ss
            override fun onTick2(countdown: Long) {
                var countdown = countdown
                // Integer division truncates toward zero. 75500 ms becomes 75 s and prints "1:15",
                // 9000 ms prints "00:09", and -500 ms becomes 0 and prints "00:00". Minutes are
                // not padded, so 125 s shows "2:05".
                countdown = countdown / 1000
                var countStr: String? = null
                // Only values of -1000 ms or less reach this branch, and they print as the bare
                // negative number, for example "-3".
                if (countdown < 0) {
                    countStr = countdown.toString()
                } else {
                    val buffer = StringBuffer()
                    if (countdown >= 60) {
                        val min = (countdown / 60).toInt()
                        val second = (countdown % 60).toInt()
                        buffer.append(min)
                        buffer.append(":")
                        if (second >= 10) {
                            buffer.append(second)
                        } else {
                            buffer.append("0" + second)
                        }
                    } else {
                        buffer.append("00")
                        buffer.append(":")
                        if (countdown >= 10) {
                            buffer.append(countdown)
                        } else {
                            buffer.append("0" + countdown)
                        }
                    }
                    countStr = buffer.toString()
                }
                binding.titleText.text = countStr
                binding.subtitleText.text = StringResources.getString("treasure_timing_tips")
            }
        }
        timer?.onFinishListener = object : CountdownTimer.OnFinishListener {
            override fun onFinish2() {
                LogBuffer.Holder.instance.logWarning("TreasureChestView", "onTimerFinish.....")
                // Posted so that the hide runs on the UI thread, whichever thread calls onFinish2.
                // timing is not cleared here.
                this@TreasureChestView.post(Runnable {
                    this@TreasureChestView.visibility = View.GONE
                })
            }
        }
        timer?.start()
        timing = true
    }

    fun fadeTipView(time: Long) {
        val alphaAnim = AlphaAnimation(1.0f, 0.0f)
        alphaAnim.setDuration(time)
        // fillAfter keeps the view drawn at alpha 0 after the fade of the given number of ms,
        // while its visibility stays unchanged.
        alphaAnim.setFillAfter(true)
        showing = false
        tipView?.startAnimation(alphaAnim)
    }

}
