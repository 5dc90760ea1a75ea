package app.actions

import app.gift.call.DorriDexTopBarPanel
import app.dorridex.DorriDexViewModel
import app.image.setVisibleOrGone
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

    /**
     * The kind must match the types of target and argument; a wrong pair fails with
     * ClassCastException at run time.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as CoinManager
                val coins = argument as Int?
                callback.updateCoins(coins)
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
                // A result at or below zero ends the countdown; for example 3 shows "3s" and
                // schedules one more tick.
                val coinsConsumption = viewModel.countDown()
                if (coinsConsumption <= 0L) {
                    val panel = bean.groupAskGift
                    setVisibleOrGone(panel, false)
                    // Resetting both fields stops further ticks, because nothing is re-posted on
                    // this path.
                    viewModel.coinsConsumption = 0L
                    viewModel.timer = null
                } else {
                    val countdownView = bean.sendCountdownView
                    val textArgs = StringResources.getString("send_countdown")
                    countdownView.text = String.format(textArgs, "" + coinsConsumption + "s")
                    // tick again in one second
                    bean.countdownHandler.postDelayed(bean.timeoutRunnable, 1000L)
                }
            }
            else -> {
                val view = target as NetworkJSApiHandler.RequestCallback
                val error = argument as IOException
                // Any failure building or emitting the error event is caught and printed so the
                // runnable never throws.
                try {
                    val webView = view.webView
                    val onError = view.request.events?.onError
                    val defaultGson = GsonHolder.gson
                    val message = error.localizedMessage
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
