/*
 * A ConstraintLayout toolbar that inflates its data-binding layout in init and switches the
 * visibility of its child views between a keyboard-active state and an idle state. The idle state
 * depends on a strategy flag and on the stored showRuleBtn value. setListener installs a
 * LiveRoomListener wrapper as the binding's viewModel. Each wrapper callback first forwards to the
 * caller's listener, then adds its own side effect: writing a preference flag, hiding a badge
 * view, or opening the soft keyboard on the input field. Setters read binding, so they can run
 * only after init has inflated it.
 */
package com.pelrito.meet.biz.live.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.AppContextHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import app.callback.LiveRoomListener
import app.common.DisplayUtils
import app.common.LogBuffer
import app.databinding.InputGameToolBarBinding
import app.image.setVisibleOrGone
import prefs.PrefsHelper
import com.pelrito.meet.biz.live.LiveCallGift
import com.pelrito.meet.biz.strategy.StrategyManager

class InputGameToolBarWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs
) {
    /**
     * Assigned once in init; reading binding before that throws.
     */
    private var _binding: InputGameToolBarBinding? = null
    val binding get() = _binding!!

    /**
     * The default false is assigned directly, so the setter does not run during construction. The
     * idle layout appears only after the first explicit assignment.
     */
    var keyboardActive: Boolean = false
        set(value) {
            field = value
            // Keyboard up: every action and decoration view is hidden, and only button stays
            // visible.
            if (value) {
                binding.imageView5.visibility = View.GONE
                binding.gameRuleButton.visibility = View.GONE
                binding.textView.visibility = View.GONE
                binding.giftButton.visibility = View.GONE
                binding.imageView4.visibility = View.GONE
                binding.imageView6.visibility = View.GONE
                binding.m2.visibility = View.GONE
                binding.button.visibility = View.VISIBLE
            } else { // keyboard hidden
                if (value) return
                binding.m2.visibility = View.GONE
                binding.button.visibility = View.GONE
                binding.inputEditText.visibility = View.GONE
                binding.imageView5.visibility = View.GONE
                binding.textView.visibility = View.GONE
                // The same strategy check as in init is repeated, so the gift button comes back
                // with the right visibility after the keyboard closes.
                if (StrategyManager.instance.getStrategy().strategy1){
                    binding.m2.visibility = View.GONE
                    binding.giftButton.visibility = View.GONE
                }
                else {
                    binding.m2.visibility = View.GONE
                    binding.giftButton.visibility = View.VISIBLE
                }

                binding.imageView4.visibility = View.VISIBLE
                // Reapplies the last showRuleBtn value, so a rule button hidden while typing
                // returns to its requested state.
                binding.gameRuleButton.setVisibleOrGone(showRuleBtn)

                binding.imageView6.visibility = View.GONE
            }
        }

    /**
     * Applied at once and again whenever keyboardActive becomes false.
     */
    var showRuleBtn: Boolean = false
        set(value) {
            field = value
            binding.gameRuleButton.setVisibleOrGone(value)
        }

    /**
     * Whatever value is given, the setter hides textView.
     */
    var showCallBtn: Boolean = false
        set(value) {
            field = value
            binding.textView.visibility = View.GONE
        }

    /**
     * Whatever gift is given, the setter hides imageView3.
     */
    var liveCallGift: LiveCallGift? = null
        set(value) {
            field = value
            binding.imageView3.visibility = View.GONE
        }

    init {
        // Inflated with attachToParent true, so the layout becomes this widget's child. toolBar
        // lets the layout's expressions reach this widget.
        val binding = InputGameToolBarBinding.inflate(LayoutInflater.from(context), this, true)
        this._binding = binding
        binding.toolBar = this

        // Sets the gift button's initial visibility: gone when strategy1 is true, visible
        // otherwise.
        if (StrategyManager.instance.getStrategy().strategy1){
            binding.m2.visibility = View.GONE
            binding.giftButton.visibility = View.GONE
        }
        else {
            binding.m2.visibility = View.GONE
            binding.giftButton.visibility = View.VISIBLE
        }

        val giftSVGA = binding.giftButton
        DisplayUtils.centerInside(giftSVGA, "lorsavio_live_gift_btn.svga", drawableRes =-1);



    }
    var text = ObservableField<String>()
    var onGameWidgetClickListener: OnGameWidgetClickListener?=null
    /**
     * Until this runs, the binding has no viewModel and the rule button has no click handler.
     */
    fun setListener(listener: LiveRoomListener) {

        binding.viewModel = object : LiveRoomListener {
            override fun onShow() {
                listener.onShow()
                // Stores the string "true" under frag_gift_reddot, then hides m3 after the
                // caller's onShow has run.
                val editor = PrefsHelper.getSharedPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false).edit()
                editor.putString("frag_gift_reddot", true.toString())
                editor.apply()
                binding.m3.visibility = View.GONE
            }

            override fun onHide() {
                listener.onHide()
            }

            override fun onEnter() {
                listener.onEnter()
                // The field is made visible and focusable and given focus before showSoftInput,
                // because the keyboard opens for the focused view. Exceptions are swallowed, so a
                // failure leaves the field visible with no keyboard.
                try {
                    binding.inputEditText.visibility = VISIBLE
                    binding.inputEditText.isFocusable = true
                    binding.inputEditText.isFocusableInTouchMode = true
                    binding.inputEditText.requestFocus()
                    val manager: InputMethodManager =
                        binding.inputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.showSoftInput(binding.inputEditText, 0)
                } catch (e: Exception) {
                }
            }

            override fun onLeave() {
                listener.onLeave()
                // Stores the string "true" under flag_game_reddot, then hides m1.
                val editor = PrefsHelper.getSharedPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false).edit()
                editor.putString("flag_game_reddot", true.toString())
                editor.apply()
                binding.m1.visibility = View.GONE
            }

            override fun onMute() {
                LogBuffer.instance.logDebug("onCallBtnClick", "onCallBtnClick")
                listener.onMute()
            }

            override fun onMessage(message: String?) {
                listener.onMessage(message)
            }

            // Logs, then forwards to the wrapped listener's onRefresh.
            override fun onRefresh() {
                LogBuffer.instance.logDebug("onTaskBtnClick", "onTaskBtnClick")
                listener.onRefresh()
            }
        }
        // The click reaches onGameWidgetClickListener only if one is set; otherwise it is ignored.
        binding.gameRuleButton.setOnClickListener {
            if (onGameWidgetClickListener!=null) {
                onGameWidgetClickListener!!.onClick()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Callback for taps on the rule button, set through onGameWidgetClickListener.
     */
    interface OnGameWidgetClickListener {
        fun onClick()
    }
}
