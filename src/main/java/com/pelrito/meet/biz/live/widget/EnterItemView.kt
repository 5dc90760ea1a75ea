/*
 * Plays a user's entrance banner. showEnterView fills the avatar widget and name, then moves the
 * content with a show animation and then a stay animation; showEnterViewWithDrawable does the same
 * while also playing an EnterAnimDrawable in the svga view. The animator fields keep the current
 * animators so cancelAnimators can stop them. It then parks the content at translationX 2000,
 * where init also puts it. With a null user nothing moves, but the drawable variant still plays
 * its svga.
 */
package com.pelrito.meet.biz.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.EnterExitListener
import app.common.LogBuffer
import app.databinding.AvatarEffectBinding
import app.svga.EnterAnimDrawable
import app.svga.SvgaVideoItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import app.common.DisplayUtils
import notch.ScreenUtils2

class EnterItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Starts from wherever the content is, normally the 100 dp where the show animation ended,
         * and moves it to 16 dp over 1500 ms. The end or cancel is handled by EnterExitListener.
         */
        private fun EnterItemView.startStayAnimation(msgUserEnterView: android.view.View) {
            animatorStay = ObjectAnimator.ofFloat(
                msgUserEnterView,
                "translationX",
                msgUserEnterView.translationX,
                DisplayUtils.dpToPx(16f)
            )
            animatorStay?.setDuration(1500)
            animatorStay?.setInterpolator(LinearInterpolator())
            animatorStay?.addListener(EnterExitListener(this, msgUserEnterView))
            animatorStay?.start()
        }

    }

    val binding: AvatarEffectBinding
    var callback: EnterItemCallback? = null
    var animatorShow: ObjectAnimator? = null

    var animatorStay: ObjectAnimator? = null

    var animatorOut: ObjectAnimator? = null

    /**
     * Used as the pixel start value of the show animation.
     */
    private val density: Float = ScreenUtils2.getDensity()

    init {
        val inflater = LayoutInflater.from(context)
        binding = AvatarEffectBinding.inflate(inflater, this, true)
        binding.enterViewContent.translationX = 2000F
    }

    /**
     * The order matters: cancelling a running show animator also ends it, and its end callback
     * starts a new stay animator. animatorStay is cancelled after it, so it is that new animator
     * that gets stopped.
     */
    fun cancelAnimators() {
        animatorShow?.cancel()
        animatorStay?.cancel()
        animatorOut?.cancel()
        binding.enterViewContent.translationX = 2000F
    }

    /** Stops any entrance and puts the content back off screen (the player's reset). */
    fun reset() = cancelAnimators()

    fun startShowAnimation(
        msgUserEnterView: android.view.View,
        listener: Animator.AnimatorListener
    ) {
        // Jumps from the parked position to the density value taken as pixels, then moves linearly
        // to 100 dp in 500 ms; the caller's listener starts the stay step when this ends.
        animatorShow = ObjectAnimator.ofFloat(
            msgUserEnterView,
            "translationX",
            density,
            DisplayUtils.dpToPx(100f)
        )
        animatorShow?.setDuration(500)
        animatorShow?.setInterpolator(LinearInterpolator())
        animatorShow?.addListener(listener)
        animatorShow?.start()
    }

    fun showEnterView(user: LiveRoomMsgLinkDataUser?) {
        // Hides the svga view so no drawable from an earlier entrance shows with a plain banner.
        binding.svgaView.visibility = View.INVISIBLE
        user?.let { entry ->
            binding.avatarWidget.reset()
            binding.avatarWidget.setAvatarUrl(entry.avatarThumbUrl)
            binding.avatarWidget.setUserId(entry.userId)
            binding.nameText.text = entry.nickname
            startShowAnimation(binding.enterViewContent, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationEnd")
                    startStayAnimation(binding.enterViewContent)
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationRepeat")
                }
            })
        }
    }

    fun showEnterViewWithDrawable(user: LiveRoomMsgLinkDataUser?, svgaItem: SvgaVideoItem?) {
        // The svga view is shown and started before the null check, so it plays even without a
        // user.
        binding.svgaView.visibility = View.VISIBLE
        val drawable = EnterAnimDrawable(svgaItem)
        binding.svgaView.setImageDrawable(drawable)
        binding.svgaView.startAnimation()
        user?.let { entry ->
            binding.avatarWidget.reset()
            binding.avatarWidget.setAvatarUrl(entry.avatarThumbUrl)
            binding.avatarWidget.setUserId(entry.userId)
            binding.nameText.text = entry.nickname
            startShowAnimation(binding.enterViewContent, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationEnd")
                    startStayAnimation(binding.enterViewContent)
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogBuffer.Holder.instance.logDebug("EnterItemView", "onAnimationRepeat")
                }
            })
        }
    }


    interface EnterItemCallback {
        fun onEnterFinished()
    }
}
