/*
 * Shows an incoming ask-gift request as a dialog, built entirely in onCreate: it inflates the
 * layout, makes the close button dismiss the dialog, and looks up the views. When the message has
 * a content object, it loads the sender avatar and the gift icon with Glide and fills the tip, the
 * count, the button label and a computed worth line. The send button's click handler is attached
 * whether or not content was present.
 */
package app.gift

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.home.ViewClickHandler
import app.imageload.GlideRequests
import strings.StringResources
import com.bumptech.glide.request.RequestOptions
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import com.pelrito.meet.biz.live.OnAskGiftMsgContent

class AskGiftDialog(context: Context, askGift: LiveOnAskGiftMessagePkg) :
    AskGiftDialog2(context, askGift) {
    /**
     * View references stay null until onCreate looks them up; the null checks below guard against
     * ids missing from the layout.
     */
    var avatarView: RoundedImageView? = null
    var giftIconView: ImageView? = null
    var tipView: TextView? = null
    var countView: TextView? = null
    var worthView: TextView? = null
    var sendView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_askgift_dialog)
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        avatarView = findViewById(R.id.riv_user_avater)
        tipView = findViewById(R.id.tv_ask_gift_tip)
        countView = findViewById(R.id.tv_gift_count)
        worthView = findViewById(R.id.tv_worth)
        sendView = findViewById(R.id.tv_send)
        giftIconView = findViewById(R.id.iv_gift_icon)
        // When contentObj is null, nothing inside run is bound, so the views keep whatever the
        // layout defines.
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
                    // Concatenating with "" turns the value into text; a null tip shows as the
                    // word "null".
                    tipView!!.text = "" + liveOnAskGiftMessageContent.tip
                }
                if (countView != null) {
                    // The count is prefixed with "x", so an amount of 3 shows "x3".
                    countView!!.text = "x" + liveOnAskGiftMessageContent.amount
                }
                if (sendView != null) {
                    sendView!!.text = "" + liveOnAskGiftMessageContent.button
                }
                // The worth needs amount, gift and price. If any is missing, the view is made
                // INVISIBLE, which keeps its space in the layout. Otherwise amount times price
                // fills the "ask_gift_worth_tip" format, so amount 3 at price 10 inserts "30".
                if (liveOnAskGiftMessageContent.amount == null || liveOnAskGiftMessageContent.gift == null || liveOnAskGiftMessageContent.gift!!.price == null) {
                    if (worthView != null) {
                        worthView!!.visibility = View.INVISIBLE
                    }
                } else if (worthView != null) worthView!!.text = String.format(
                    StringResources.getString("ask_gift_worth_tip"),
                    "" + liveOnAskGiftMessageContent.amount!! * liveOnAskGiftMessageContent.gift!!.price!!
                )
            }
        }
        if (sendView != null) {
            sendView!!.setOnClickListener(ViewClickHandler(this, 4))
        }
    }

    companion object {
        const val INITIAL_COUNT: Int = 0
    }
}
