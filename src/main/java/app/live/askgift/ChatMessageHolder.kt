/*
 * Binds one live room chat row. Each bind first picks the bubble background, padding, text colour,
 * shadow and click listener from the message type. It then turns the content into span text
 * through LiveMsgSpanBuilder, rewriting an embedded gift placeholder so that it shows the combo
 * total. All the style helpers write to the same container and content text views, and rows are
 * bound again and again, so each branch has to set every property it relies on. Taps on user spans
 * come back through onUserClick and go on to the room callbacks. Decorator backgrounds arrive
 * later, through work posted to the row's view.
 */
package app.live.askgift

import android.view.View
import androidx.annotation.ColorInt
import app.cache.LiveMsgSpanBuilder
import app.cache.UserClickSpan
import app.chat2.RunnableDispatcher
import app.databinding.SpanTextBinding
import app.listener.ButtonClickListener
import app.listener.DialogClickListener
import app.listener.PayClickListener
import app.live.LiveRoomCallbacks
import app.ui.callbacks.ClickDispatcher
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomChatMessageExtra
import com.pelrito.meet.biz.live.LiveRoomLuckyTipMessageExtra
import decorator.UserDecoratorManager
import dimen.DimenUtils.dp
import org.json.JSONException
import org.json.JSONObject
import app.util.LanguageUtil

/**
 * Acts as the ItemViewListener for its own span builders, so a tapped user span comes back here
 * through onUserClick. It is also the userLookup for every builder it creates.
 */
class ChatMessageHolder(itemView: View, var binding: SpanTextBinding, val callback: LiveRoomCallbacks?,
                        userLookup: LiveMsgSpanBuilder.UserLookup, val spanListener: LiveMsgSpanBuilder.GiftLookup?) :
        MessageViewHolder(itemView, userLookup), UserClickSpan.ItemViewListener {

    /** The room screen's callbacks, under the name the chat tips' click listeners use. */
    val callbacks: LiveRoomCallbacks? get() = callback

    override fun bindMessage(msgWrap: ChatMessageWrapper) {
        super.bindMessage(msgWrap)

        // applyDecoratorBackground and the 115 branch read message, so it is stored before the
        // type switch runs.
        this.message = msgWrap.message
        // Declared var because a gift placeholder inside it may be rewritten further down.
        var text = msgWrap.message.content
        // 按消息类型设置气泡样式与点击事件
        when (msgWrap.message.messageType) {
            // applyDecoratorBackground also sets the left padding to dp(9), unlike the other
            // helpers.
            301 -> {
                applyDecoratorBackground()
                binding.contentText.setOnClickListener(null)
            }
            101 -> {
                applyTextColor(binding.contentText.context.getColor(R.color.chatpad_textcolor_common))
                binding.contentText.setOnClickListener(null)
            }
            // resetTextColor ends in applyTextColor with the common chat colour, so these types
            // look the same as 101.
            102,
            104 -> {
                resetTextColor(this)
                binding.contentText.setOnClickListener(null)
            }
            103 -> {
                applyDecoratorBackground()
                binding.contentText.setOnClickListener(null)
            }
            105,
            106,
            111,
            112,
            113 -> {
                resetTextColor(this)
                binding.contentText.setOnClickListener(null)
            }
            // Types 201 to 204 share the default style and differ only in which listener class
            // handles a tap on the content.
            201 -> {
                applyDefaultStyle()
                binding.contentText.setOnClickListener(ButtonClickListener(this, 4))
            }

            202 -> {
                applyDefaultStyle()
                binding.contentText.setOnClickListener(PayClickListener(this, 6))
            }

            203 -> {
                applyDefaultStyle()
                binding.contentText.setOnClickListener(DialogClickListener(this, 6))
            }
            204 -> {
                applyDefaultStyle()
                binding.contentText.setOnClickListener(ClickDispatcher(this, 6))
            }

            299 -> {
                applyDefaultStyle()
                binding.contentText.setOnClickListener(null)
            }
            115 -> {
                // A callInfo type of 0 or 1 picks its own bubble. A null message, a null callInfo
                // or any other type falls back to the plain bubble.
                val type = message?.callInfo?.type
                val bg = when (type) {
                    0 -> R.drawable.shape_live_room_msg_private_call_price_bg
                    1 -> R.drawable.shape_live_room_msg_private_call_bg
                    else -> R.drawable.metu_room_chat_pop_bg_0
                }

                binding.container.background = itemView.context.getDrawable(bg)
                binding.contentText.setPadding(
                    binding.contentText.paddingLeft,
                    binding.contentText.paddingTop,
                    dp(9),
                    binding.contentText.paddingBottom
                )
                binding.contentText.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                // A radius of 0 removes the shadow that the style helpers add, so a reused row
                // shows no shadow here.
                binding.contentText.setShadowLayer(0f, 0f, 0f, 0)
                binding.contentText.setOnClickListener(null)
            }
            // The click listener is cleared in this branch, so one set by an earlier bind of this row
            // does not stay in place.
            100000 -> {
                binding.contentText.setOnClickListener(null)
                // A content object that is not a lucky tip gives null coins and therefore the
                // plain lucky bubble.
                val extra = msgWrap.message.contentObj as? LiveRoomLuckyTipMessageExtra
                val totalCoins = extra?.luckyWins?.winNumber
                // Example: a winNumber of 500 or 1000 picks the _xx background, 50 or 100 picks
                // the _x one, and 20 or null picks the plain one.
                binding.container.setBackgroundResource(when (totalCoins) {
                    50, 100 -> R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_x
                    500, 1000 -> R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_xx
                    else -> R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg
                })
                // The left padding is set to dp(1) here, while the other branches keep or set
                // their own left padding.
                binding.contentText.setPadding(
                    dp(1),
                    binding.contentText.paddingTop,
                    dp(9),
                    binding.contentText.paddingBottom
                )
                binding.contentText.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                binding.contentText.setShadowLayer(0f, 0f, 0f, 0)
            }
        }

        if (text != null) {
            val contentView = binding.contentText
            val builder = LiveMsgSpanBuilder(binding.root.context)
            val body = msgWrap.message.contentObj as? LiveRoomChatMessageExtra
            // Only a chat extra carries comboTotalAmount, so any other content object leaves the
            // placeholder exactly as it was sent.
            if (!LanguageUtil.isEmpty(text) && body != null) {
                // The JSON starts 7 characters after "{#gift", past the "{#gift:" prefix. Example:
                // in hi {#gift:{...}#} the start is 3 and the JSON is read from index 10 up to the
                // "#}". The end check keeps that substring range from going backwards.
                val giftPlaceholderStart = text.indexOf("{#gift")
                val giftPlaceholderEnd = if (giftPlaceholderStart >= 0) text.indexOf("#}", giftPlaceholderStart) else -1
                val giftJson = if (giftPlaceholderStart >= 0 && giftPlaceholderEnd >= giftPlaceholderStart + 7) {
                    try {
                        JSONObject(text.substring(giftPlaceholderStart + 7, giftPlaceholderEnd))
                    } catch (e: JSONException) {
                        // Malformed JSON leaves the text unchanged.
                        null
                    }
                } else null
                if (giftJson != null) {
                    val giftCode = giftJson.optString("giftCode", "")
                    giftJson.optInt("count", 1)
                    val showType = giftJson.optString("showType", "short")
                    val long = body.comboTotalAmount // use the combo total amount as count
                    // Rebuilds the placeholder with the parsed giftCode and showType but with the
                    // combo total as the count, written as a quoted string.
                    val gt = "{#gift:{\"giftCode\":\"%s\",\"count\":\"%d\",\"showType\":\"%s\"}#}".format(giftCode, long, showType)
                    // Splices the new placeholder in place of the old one, skipping the 2
                    // characters of the old closing "#}".
                    text = text.substring(0, giftPlaceholderStart) + gt + text.substring(giftPlaceholderEnd + 2)
                }
            }

            builder.appendText(text)
            builder.userLookup = this
            builder.giftLookup = spanListener
            builder.clickListener = this // ItemViewListener
            contentView.textSpan = builder

            val subContent: String? = null
            if (LanguageUtil.isNotEmpty(subContent)) {
                binding.subContentText.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                val subBuilder = LiveMsgSpanBuilder(binding.root.context)
                subBuilder.appendText(subContent!!)
                subBuilder.userLookup = this
                subBuilder.clickListener = this // ItemViewListener
                binding.subContentText.setTextSpan(subBuilder)
            } else {
                // The sub line and the divider are hidden together, so a divider never shows
                // without a sub line.
                binding.subContentText.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }

        // The icon shows only for type 100000. Every other type hides it, so a reused row does not
        // keep it.
        when (msgWrap.message.messageType) {
            100000 -> {
                binding.iconView.visibility = View.VISIBLE
            } else -> {
                binding.iconView.visibility = View.GONE
            }
        }
    }

    /**
     * A tap with a null id does nothing. Otherwise the id, 2 and the cached user from findUser go
     * to the room callbacks.
     */
    override fun onUserClick(userId: String?) {
        if (userId != null) {
            callback?.onLinkUserUpdated(userId, 2, findUser(userId))
        }
    }

    /**
     * Keeps the current left padding, forces the right padding to dp(9) and adds a 1 px downward
     * shadow in semi-transparent black.
     */
    fun applyTextColor(@ColorInt color: Int) {
        binding.container.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        binding.contentText.setPadding(
            binding.contentText.paddingLeft,
            binding.contentText.paddingTop,
            dp(9),
            binding.contentText.paddingBottom
        )
        binding.contentText.setTextColor(color)
        binding.contentText.setShadowLayer(1f, 0f, 1f, 0x66000000)
    }

    /**
     * Gives the same result as applyTextColor called with the common chat colour.
     */
    fun applyDefaultStyle() {
        binding.container.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        binding.contentText.setPadding(
            binding.contentText.paddingLeft,
            binding.contentText.paddingTop,
            dp(9),
            binding.contentText.paddingBottom
        )
        binding.contentText.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
        binding.contentText.setShadowLayer(1f, 0f, 1f, 0x66000000)
    }

    /**
     * Sets the plain bubble at once, then swaps in the sender's decorator after
     * UserDecoratorManager has parsed it. Without a sender id or a decorator code, the plain
     * bubble stays.
     */
    fun applyDecoratorBackground() {
        binding.container.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        message?.fromUserId?.let {
            val decoratorCode = findUser(it)?.userDecorators
            if (decoratorCode != null) {
                val callback = object : UserDecoratorManager.DecoratorParseCallback {
                    override fun onParsed(item: DecoratorItem?) {
                        // View.post queues the work on the row's UI thread, where
                        // RunnableDispatcher applies the parsed item using this holder.
                        binding.root.post(RunnableDispatcher(1, item, this@ChatMessageHolder))
                    }
                }
                UserDecoratorManager.instance.getParsedDecoratorItem(decoratorCode, 2, callback)
            } else binding.container.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        }

        binding.contentText.setPadding(
            dp(9),
            binding.contentText.paddingTop,
            dp(9),
            binding.contentText.paddingBottom
        )
        binding.contentText.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
        binding.contentText.setShadowLayer(1f, 0f, 1f, 0x66000000)
    }

    companion object {
        /**
         * Lets callers outside an instance restyle a holder with the common text colour.
         */
        fun resetTextColor(holder: ChatMessageHolder) { // 恢复通用文字颜色
            holder.applyTextColor(holder.binding.root.context.getColor(R.color.chatpad_textcolor_common))
        }
    }
}
