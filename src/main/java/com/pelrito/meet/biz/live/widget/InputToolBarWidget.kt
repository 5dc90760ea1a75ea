/*
 * A live-room chat toolbar that switches its buttons between a typing layout and an idle layout,
 * and passes button clicks on through a wrapper listener. The setters of keyboardActive,
 * liveCallGift and showCallBtn each work out button visibility again from their own value and the
 * other two. They also read StrategyManager's strategy flag and the account's isRecharge flag.
 * setListener binds a ToolBarListener as the layout's viewModel. That wrapper forwards each event
 * it overrides to the given LiveRoomListener, and some events also store a red-dot flag, hide a
 * badge view or open the soft keyboard.
 */
package com.pelrito.meet.biz.live.widget

import app.account.AccountManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.AppContextHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import app.callback.LiveRoomListener
import app.callback.SvgaViewCallback
import com.pelrito.meet.biz.live.LiveCallGift
import com.pelrito.meet.biz.strategy.StrategyManager
import app.databinding.InputToolBarBinding
import prefs.PrefsHelper
import prefs2.RedDotStore
import app.changeroom.SvgaParserManager
import app.image.setVisibleOrGone
import app.common.LogBuffer
import util.loadIcon
import util.loadSvga

class InputToolBarWidget : ConstraintLayout {

    val binding: InputToolBarBinding

    /**
     * When true, every idle button is hidden and only sendButton is shown, while inputText keeps
     * its current state (onEnter is what shows it). When false, the send button and text field are
     * hidden and the idle layout is rebuilt: callButton follows showCallBtn, and the input, gift
     * and call-gift buttons can appear only while the strategy flag is off.
     */
    var keyboardActive: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.rightIcon.setVisibility(View.GONE)
                binding.inputLayout.setVisibility(View.GONE)
                binding.giftButton.setVisibility(View.GONE)
                binding.callButton.setVisibility(View.GONE)
                binding.leftIcon.setVisibility(View.GONE)
                binding.trailingIcon.setVisibility(View.GONE)
                binding.sendButton.setVisibility(View.VISIBLE)
            } else if (!value) {
                binding.sendButton.setVisibility(View.GONE)
                binding.inputText.setVisibility(View.GONE)
                binding.rightIcon.setVisibility(View.GONE)

                binding.callButton.setVisibility(if (showCallBtn) View.VISIBLE else View.GONE)
                binding.leftIcon.setVisibility(View.VISIBLE)
                binding.trailingIcon.setVisibility(View.GONE)
                if (!StrategyManager.instance.strategy.enabled) {
                    // The text input row shows only for accounts whose isRecharge is true; a null
                    // account or null user info counts as false.
                    binding.inputLayout.setVisibility(if (AccountManager.accountInfo?.userInfo?.isRecharge == true) View.VISIBLE else View.GONE)
                    binding.giftButton.setVisibility(View.VISIBLE)
                    binding.liveCallGiftButton.setVisibleOrGone(liveCallGift != null)
                } else {
                    binding.inputLayout.setVisibility(View.GONE)
                    binding.giftButton.setVisibility(View.GONE)
                    binding.liveCallGiftButton.setVisibleOrGone(false)
                }
            }

        }

    /**
     * The call-gift button is shown only when the strategy flag is off, the keyboard is inactive
     * and the new value is non-null. Only then are its animation asset and gift icon loaded, and
     * setting null hides the button.
     */
    var liveCallGift: LiveCallGift? = null
        set(value) {
            field = value
            val showGiftButton =
                !StrategyManager.instance.strategy.enabled && !keyboardActive && liveCallGift != null
            binding.liveCallGiftButton.setVisibleOrGone(showGiftButton)
            if (showGiftButton) {
                SvgaParserManager.getInstance()
                    .loadFromAsset("lorsavio_live_gift_call_btn.svga", SvgaViewCallback(binding.svgaLiveCallGift))
                binding.ivCallGift.loadIcon(liveCallGift?.icon)
            }
        }

    /**
     * callButton is visible only when the value is true and the keyboard is inactive. The
     * animation asset loads whenever the value is true, even while the button stays hidden.
     */
    var showCallBtn: Boolean = false
        set(value) {
            field = value
            if (!keyboardActive) {
                binding.callButton.setVisibility(if (value) View.VISIBLE else View.GONE)
            } else {
                binding.callButton.setVisibility(View.GONE)
            }

            if (showCallBtn) {
                SvgaParserManager.getInstance()
                    .loadFromAsset(
                        "lorsavio_live_private_call_btn.svga",
                        SvgaViewCallback(binding.callButton),
                    )
            }
        }

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs) {
        binding = InputToolBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.toolBar = this
        // The starting visibility of the input and gift buttons matches the idle branch of
        // keyboardActive. Each badge view is shown only when RedDotStore reports no red dot for
        // its key, and those are the same key names that onLeave and onShow store as "true".
        if (!StrategyManager.instance.strategy.enabled) {
            binding.inputLayout.setVisibility(if (AccountManager.accountInfo?.userInfo?.isRecharge == true) View.VISIBLE else View.GONE)
            binding.giftButton.setVisibility(View.VISIBLE)
            if (!RedDotStore.hasRedDot("flag_game_reddot")) {
                binding.avatarView.setVisibility(View.VISIBLE)
            }
            if (!RedDotStore.hasRedDot("frag_gift_reddot")) {
                binding.coverView.setVisibility(View.VISIBLE)
            }
        } else {
            binding.inputLayout.setVisibility(View.GONE)
            binding.giftButton.setVisibility(View.GONE)
        }
        binding.giftButton.loadSvga("lorsavio_live_gift_btn.svga", -1)
        // text is lateinit, so any read of it before this assignment throws.
        text = ObservableField()
    }

    /**
     * Each call replaces the layout's viewModel with a new wrapper around the listener.
     */
    fun setListener(listener: LiveRoomListener) {
        binding.viewModel = ToolBarListener(listener, this)
    }

    /**
     * Keeps a reference to the widget so that click events can change its views after passing the
     * event to the outer listener.
     */
    class ToolBarListener(private val listener: LiveRoomListener, private val widget: InputToolBarWidget) : LiveRoomListener {
        override fun onMessage(text: String?) {
            listener.onMessage(text)
        }

        override fun onMute() {
            LogBuffer.instance.logDebug("onCallBtnClick", "onCallBtnClick")
            listener.onMute()
        }

        override fun onLeave() {
            listener.onLeave()
            // Remember that the game red dot was seen
            val editor = PrefsHelper.getSharedPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false).edit()
            editor.putString("flag_game_reddot", true.toString())
            editor.apply()
            widget.binding.avatarView.setVisibility(View.GONE)
        }

        override fun onShow() {
            listener.onShow()
            // Remember that the gift red dot was seen
            val editor = PrefsHelper.getSharedPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false).edit()
            editor.putString("frag_gift_reddot", true.toString())
            editor.apply()
            widget.binding.coverView.setVisibility(View.GONE)
        }

        /**
         * Passes the event on first, then makes inputText focusable, focuses it and asks the input
         * method to show the soft keyboard. Any exception in these steps is swallowed, so whatever
         * steps finished stay in effect.
         */
        override fun onEnter() {
            listener.onEnter()
            try {
                widget.binding.inputText.setVisibility(View.VISIBLE)
                widget.binding.inputText.setFocusable(true)
                widget.binding.inputText.setFocusableInTouchMode(true)
                widget.binding.inputText.requestFocus()
                (widget.binding.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(widget.binding.inputText, 0)
            } catch (e: Exception) {
            }
        }

        override fun onHide() = listener.onHide()

        /**
         * Logs, then forwards to the wrapped listener.
         */
        override fun onRefresh() {
            LogBuffer.instance.logDebug("onTaskBtnClick", "onTaskBtnClick")
            listener.onRefresh()
        }
    }

    lateinit var text: ObservableField<String>
}
