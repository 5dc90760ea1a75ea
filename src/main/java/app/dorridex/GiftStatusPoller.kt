/*
 * Runs one status request for the current DorriDex channel. It builds the room API client and adds
 * a bearer token when an account is present. It then routes the answer or the error to
 * DorriDexManager's status handler on the main thread. One request goes out per run, and run does
 * not schedule itself again.
 */
package app.dorridex

import app.account.AccountManager
import app.live.LiveRoomApi
import app.live.ResponseConsumer
import app.live.ResponseErrorConsumer
import schedulers.IoScheduler
import observers.CallbackObserver
import functions.RxFunctions
import io.reactivex.android.schedulers.AndroidSchedulers
class GiftStatusPoller : Runnable {
    override fun run() {
        // Requires channelName to be set; the !! throws otherwise.
        val channelName: String = DorriDexManager.channelName!!
        // DorriDexManager's status handler takes the answer or the error.
        val callback = DorriDexManager.statusResponseCallback.value
        val callApi = app.dispatch.ServiceFactory.create(
            "https://api.example", "HOST", LiveRoomApi::class.java
        )
        val header =
            if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo.token else ""
        val obs = callApi.getDorriDexStatus(header, channelName)
            .subscribeOn(IoScheduler.io)
            .observeOn(AndroidSchedulers.mainThread())
        val success = ResponseConsumer(1, callback)
        val error = ResponseErrorConsumer(1, callback)
        val onComplete = RxFunctions.EMPTY_ACTION
        val onSubscribe = RxFunctions.EMPTY_CONSUMER
        obs.subscribe(CallbackObserver(success, error, onComplete, onSubscribe))
    }
}
