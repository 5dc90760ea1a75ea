/*
 * A startup worker that tries to sign in again with the account cached in preferences. run parses
 * the stored JSON, and if it gives a valid AccountInfo, the cached token is posted to tokenLogin.
 * AccountSyncCallback then handles both the success and the error response on the main thread.
 * When nothing is cached, or the cached account is not valid, no request is sent and false is
 * emitted on EventStreams.autoLoginResult.
 */
package app.startup

import android.text.TextUtils
import app.account.AccountSyncCallback
import app.account.util.EventStreams
import app.dispatch.ServiceFactory
import app.follow.FollowApi
import app.json.GsonHolder
import app.live.ResponseErrorConsumer
import app.live.ResponseSuccessConsumer
import app.startup.task.AudioWorker
import com.google.gson.JsonObject
import com.pelrito.meet.App
import com.pelrito.meet.biz.account.AccountInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import prefs.Prefs
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AccountLoginTask : AudioWorker("Account") {

    override fun run() {
        App.instance!!.let {
            // A missing key gives the empty default, which skips straight to the false result.
            val loginAccount = Prefs.getString(it, "SUGAR_5", "loginAccount", "")
            if (!TextUtils.isEmpty(loginAccount)) {
                val cacheUserInfo =
                    GsonHolder.defaultGson.fromJson(loginAccount, AccountInfo::class.java)
                // The return keeps the false result from also being emitted once a request is
                // under way.
                if (cacheUserInfo != null && cacheUserInfo.valid()) {
                    autoSignIn(cacheUserInfo)
                    return
                }
            }
            EventStreams.autoLoginResult.accept(false)
        }
    }

    private fun autoSignIn(cacheUserInfo: AccountInfo) {
        val token = cacheUserInfo.token!!
        val callback = AccountSyncCallback(cacheUserInfo)
        val jsonObject = JsonObject()
        jsonObject.addProperty("token", token)
        val mediaType = "application/json".toMediaType()
        // The body is a JSON object with the single field token, for example {"token":"abc"}.
        val body = jsonObject.toString().toRequestBody(mediaType)
        // The request runs on the io scheduler and its result arrives on the main thread. Both
        // consumers get the same code 5 and the same callback.
        ServiceFactory.create(
            "https://app.service.example",
            "HOST",
            "https://app.service.example",
            FollowApi::class.java
        )
            .tokenLogin(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(
                    ResponseSuccessConsumer(5, callback),
                    ResponseErrorConsumer(5, callback),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            )
    }
}
