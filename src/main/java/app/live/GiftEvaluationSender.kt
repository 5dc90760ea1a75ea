/*
 * Posts a channel's score to the live-room service. Each invoke builds a JSON body with
 * channelName and evaluateScore. It adds an authorization value and calls confirmDorriDex on a
 * background scheduler. Results are observed on the Android main thread.
 */
package app.live

import app.json.GsonHolder
import app.account.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler
import observers.CallbackObserver
import functions.RxFunctions
import http.RequestBodies
import kotlin.jvm.internal.Lambda
import app.dispatch.ServiceFactory

class GiftEvaluationSender(
    val dorriDexChannel: String,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override operator fun invoke(n: Int) {
        val channelName = dorriDexChannel
        // The score is sent as its decimal string, for example 5 becomes "5".
        val n2 = n.toString()
        // A HashMap keeps no insertion order, so the key order in the serialized JSON is not
        // fixed.
        val linkedHashMap = HashMap<String, String>()
        linkedHashMap["channelName"] = channelName
        linkedHashMap["evaluateScore"] = n2
        val toJson = GsonHolder.defaultGson.toJson(linkedHashMap)
        val createService = ServiceFactory.create("https://live.example", "HOST", LiveRoomApi::class.java)
        // The Bearer prefix is added only when account info is non-null; otherwise an empty string
        // is passed as the token.
        val token = if (AccountManager.accountInfo != null) {
            StringBuilder().apply {
                append("Bearer ")
                append(AccountManager.accountInfo)
            }.toString()
        } else {
            ""
        }
        // Both dispatchers get a null callback, so whatever CallbackObserver hands them is
        // discarded and the caller learns nothing of the outcome.
        createService.confirmDorriDex(token, RequestBodies.create(toJson))
            .subscribeOn(IoScheduler.backgroundExecutor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    CallbackDispatcherEight(0, null),
                    CallbackDispatcherTen(0, null),
                    RxFunctions.action,
                    RxFunctions.completeAction,
                ),
            )
    }
}
