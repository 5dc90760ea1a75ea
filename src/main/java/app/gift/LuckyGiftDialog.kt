/*
 * Shows a lucky-gift ask request as a dialog, built entirely in onCreate from its own layout. It
 * loads the sender avatar and the gift icon with Glide and fills the tip, the count, the button
 * label, the unit price and a worth line computed as amount times price. Binding happens only when
 * the message has a content object. The send button gets ClickListener with code 5 either way.
 */
package app.gift

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imageload.GlideRequests
import strings.StringResources
import view.click.ClickListener
import com.bumptech.glide.request.RequestOptions
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import com.pelrito.meet.biz.live.OnAskGiftMsgContent

class LuckyGiftDialog(context: Context, askGift: LiveOnAskGiftMessagePkg) :
    AskGiftDialog2(context, askGift) {
    /**
     * View references stay null until onCreate looks them up; each text write checks for null
     * first.
     */
    var avatarView: RoundedImageView? = null
    val onSend: (() -> Unit)? = null
    var giftIconView: ImageView? = null
    var tipView: TextView? = null
    var countView: TextView? = null
    var priceView: TextView? = null
    var worthView: TextView? = null
    var sendView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_askgift_lucky_dialog)
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        avatarView = findViewById(R.id.riv_user_avater)
        tipView = findViewById(R.id.tv_ask_gift_tip)
        countView = findViewById(R.id.tv_gift_count)
        priceView = findViewById(R.id.tv_gift_price)
        worthView = findViewById(R.id.tv_worth)
        sendView = findViewById(R.id.tv_send)
        giftIconView = findViewById(R.id.iv_gift_icon)
        // When contentObj is null, nothing inside run is bound and the views show their layout
        // defaults.
        val liveOnAskGiftMessageContent: OnAskGiftMsgContent? =
            askGift.contentObj
        run {
            if (liveOnAskGiftMessageContent != null) {
                GlideRequests.withContext(context)
                    .load(askGift.fromUserAvater)
                    .placeholder(R.drawable.head_nor_famale_140x140)
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatarView!!)
                GlideRequests.withContext(context)
                    .load(liveOnAskGiftMessageContent.gift?.icon)
                    .placeholder(R.color.color_d3d3d3)
                    .into(giftIconView!!)

                if (tipView != null) {
                    // Concatenating with "" renders a null tip as the text "null".
                    tipView!!.text = "" + liveOnAskGiftMessageContent.tip
                }
                if (countView != null) {
                    // The count is shown with an "x" prefix, so an amount of 4 reads "x4".
                    countView!!.text = "x" + liveOnAskGiftMessageContent.amount
                }
                if (sendView != null) {
                    sendView!!.text = "" + liveOnAskGiftMessageContent.button
                }
                // If amount, gift or price is missing, the worth view becomes INVISIBLE, which
                // keeps its space, and the price view is left as the layout defines it.
                if (liveOnAskGiftMessageContent.amount == null || liveOnAskGiftMessageContent.gift == null || liveOnAskGiftMessageContent.gift!!.price == null) {
                    if (worthView != null) {
                        worthView!!.visibility = View.INVISIBLE
                    }
                } else {
                    if (priceView != null) {
                        // The unit price is shown on its own, for example "50".
                        priceView!!.text = liveOnAskGiftMessageContent.gift!!.price!!.toString()
                    }
                    if (worthView != null) {
                        // Amount times price fills the "ask_gift_worth_tip" format, so amount 2 at
                        // price 50 inserts "100".
                        worthView!!.text = String.format(
                            StringResources.getString("ask_gift_worth_tip"),
                            "" + liveOnAskGiftMessageContent.amount!! * liveOnAskGiftMessageContent.gift!!.price!!
                        )
                    }
                }
            }
        }
        if (sendView != null) {
            sendView!!.setOnClickListener(ClickListener(this, 5))
        }
    }

    companion object {
        const val INITIAL_COUNT: Int = 0
    }
}
