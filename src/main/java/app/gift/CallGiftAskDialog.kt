/*
 * Asks for a gift after a call, showing the broadcaster avatar, the formatted call duration, the
 * price and a message built from the nickname and the duration. onCreate first shows the message
 * with its "<drawable>" marker removed. It then starts a Glide bitmap load of the gift icon at
 * 20dp square. When the bitmap arrives, IconLoadListener posts an IconSpanRunnable to the UI
 * thread, and that runnable swaps the marker for the icon in the full message. The runnable
 * reaches the text view through the shared lazy contentView.
 */
package app.gift

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.DisplayUtils
import app.friends.LiveClickListener
import app.live.recharge.ViewClickHandler
import strings.StringResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveCallGift
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg

class CallGiftAskDialog(
    activity: FragmentActivity,
    askGift: LiveOnAskGiftMessagePkg,
    val broadcastInfo: UserInfo,
    val callGift: LiveCallGift,
    val onSend: () -> Unit
) : AskGiftDialog2(activity, askGift) {

    /**
     * Kept as an Activity so the icon listener can call runOnUiThread on it.
     */
    val activity: Activity = activity

    /**
     * Looked up lazily and cached. Its first read comes in onCreate after setContentView, so the
     * cached view belongs to the inflated layout, and IconSpanRunnable reuses it.
     */
    val contentView: Lazy<View> = lazy {
        findViewById<View>(R.id.tv_gift_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_room_askgift_call_gift_dialog)

        // The close button goes through ViewClickHandler with code 4 instead of calling dismiss
        // directly.
        findViewById<View>(R.id.btn_close).setOnClickListener(ViewClickHandler(this, 4))

        (findViewById<View>(R.id.iv_avatar) as ImageView).let {
            DisplayUtils.setAvatar(it, broadcastInfo)
        }

        val callDurationStr = DisplayUtils.formatDuration(callGift.callDuration)

        (findViewById<View>(R.id.tv_call_duration) as TextView).text = callDurationStr
        (findViewById<View>(R.id.tv_gift_charming) as TextView).text =
            String.format(
                StringResources.getString("call_gift_ask_diamonds"),
                callGift.price
            )
        // askContent keeps the "<drawable>" marker so the icon listener can find where to place
        // the icon.
        var askContent =
            String.format(
                StringResources.getString("call_gift_ask_content"),
                broadcastInfo.nickname,
                callDurationStr
            )

        // Shown without the icon marker until the gift icon has loaded
        (contentView.value as TextView).text = askContent.replace("<drawable>", "")

        findViewById<View>(R.id.btn_send).setOnClickListener(LiveClickListener(this, 4))

        loadGiftIcon(askContent)
    }

    private fun loadGiftIcon(askContent: String) {
        // 20dp is converted to pixels and used as both the width and the height of the requested
        // bitmap.
        val width: Int = DisplayUtils.dpToPx(20).toInt()

        // submit() is used without a view target, so the loaded bitmap is handled only by
        // IconLoadListener.
        Glide.with(context)
            .asBitmap()
            .load(callGift.icon)
            .listener(IconLoadListener(askContent, this))
            .override(width, width)
            .submit()
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    private class IconLoadListener internal constructor(
        private val askContent: String,
        private val dialog: CallGiftAskDialog
    ) : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // With no marker in the message, nothing is posted and the text without the marker
            // stays in place.
            val iconIndex = askContent.indexOf("<drawable>")
            if (iconIndex >= 0) {
                // The view update is handed to the UI thread whichever thread this callback runs
                // on.
                dialog.activity.runOnUiThread(
                    IconSpanRunnable(
                        dialog,
                        askContent,
                        resource,
                        iconIndex
                    )
                )
            }
            // Returning true tells Glide the result was handled, so no target receives it.
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // A failed load leaves the text without the marker and without an icon.
            return true
        }

    }
}
