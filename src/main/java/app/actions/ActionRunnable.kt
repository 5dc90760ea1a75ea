/*
 * Carries deferred work for several unrelated targets; run() casts target and argument according
 * to kind, so both must match the kind chosen at construction or run() throws. Kind 0 is posted by
 * ActionConsumer to apply a coin count on the main thread. Kind 2 acts as one tick of a countdown:
 * it either hides the panel and zeroes the start time, or updates the button text and posts the
 * panel's timeout runnable again after 1000 ms. The last branch reports an IOException to a web
 * page through the JS bridge.
 */
package app.actions

import app.gift.call.DorriDexTopBarPanel
import app.dorridex.DorriDexViewModel
import android.widget.TextView
import app.image.setVisibleOrGone
import com.lorsavio.meet.R
import app.jsbridge.JsBridgeService
import app.json.GsonHolder
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadCallback
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import strings.StringResources
import java.io.IOException

// Runs one of several deferred tasks, chosen by [kind].
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as CoinManager
                // A null argument throws at coins!! below.
                val coins = argument as Int?
                callback.updateCoins(coins!!)
            }
            1 -> {
                val callback = target as PhotoUploadCallback
                val path = argument as String?
                callback.photoView.showUploadState("uploading", path)
                val state = callback.photoView.callback
            }
            2 -> {
                val viewModel = target as DorriDexViewModel
                val bean = argument as DorriDexTopBarPanel
                // The value is whole seconds left, and zero or negative means the countdown has
                // ended.
                val coinsConsumption = viewModel.getRemainingSeconds()
                if (coinsConsumption <= 0L) {
                    val panel = bean.groupAskGift.value
                    setVisibleOrGone(panel, false)
                    // Resetting the start stops further ticks, because nothing is re-posted on
                    // this path.
                    viewModel.startTime = 0L
                } else {
                    val countdownView = bean.rootView.findViewById<TextView>(R.id.btn_send_ask_gift)
                    val textArgs = StringResources.getString("send_countdown")
                    // Concatenation builds, for example, "12s" from 12, which fills the first
                    // placeholder of the send_countdown string.
                    countdownView.text = String.format(textArgs, "" + coinsConsumption + "s")
                    // tick again in one second
                    bean.getHandler().postDelayed(bean.getTimeoutRunnable(), 1000L)
                }
            }
            else -> {
                val view = target as NetworkJSApiHandler.RequestCallback
                val error = argument as IOException
                // Any exception from building or emitting the event is printed and swallowed, so a
                // failed bridge call does not propagate out of run().
                try {
                    val webView = view.webview
                    // onError is null when the request declares no events, and it is then passed
                    // on as null.
                    val onError = view.request.events?.onError
                    val defaultGson = GsonHolder.gson
                    // A null localized message becomes an empty string, so FailedResponse always
                    // receives a non-null message.
                    val message = error.localizedMessage ?: ""
                    JsBridgeService.emitEvent(
                        webView,
                        onError,
                        defaultGson.toJson(NetworkJSApiHandler.FailedResponse(message))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
