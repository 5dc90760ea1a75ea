/*
 * Loads the diamond account from the live-room API and caches it in two forms: the balance as a
 * plain field and the whole account as LiveData for observers. fetchDiamondAccount builds a
 * response handler, a bearer header from the current account and an observer. It then runs the
 * request on the io scheduler and delivers results on the main thread.
 */
package app.live.recharge

import app.account.AccountManager
import androidx.lifecycle.MutableLiveData
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.DiamondAccount
import com.pelrito.meet.network.BaseResponse
import io.reactivex.internal.functions.Functions
import app.live.FailureConsumer
import app.live.LiveRoomApi
import app.live.SuccessConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

object DiamondAccountRepository {

    /**
     * Last known available balance; it keeps its old value when a fetch fails or returns a
     * non-zero code.
     */
    @JvmField
    var availableDiamonds = 0L

    @JvmField
    val diamondAccount = MutableLiveData<DiamondAccount>()

    @JvmStatic
    fun fetchDiamondAccount() {
        val handler = object : BaseResponseHandler<Any?>() {
            override fun onResponse(baseResponse: Any?) {
                val response = baseResponse as BaseResponse<*>?
                if (response != null && response.code == 0 && response.data != null) {
                    val account = response.data as DiamondAccount
                    // The field is set before postValue, so any code that reads availableDiamonds
                    // when the LiveData update arrives sees the new balance.
                    availableDiamonds = account.availableDiamond
                    diamondAccount.postValue(account)
                }
            }
        }

        val api = app.dispatch.ServiceFactory.create("https://live.example", "HOST", LiveRoomApi::class.java)
        // With no signed-in account an empty header is sent instead of a bearer token.
        val authHeader = if (AccountManager.accountInfo != null) {
            "Bearer " + AccountManager.accountInfo!!.token
        } else {
            ""
        }
        // The success and failure consumers wrap the same handler.
        val callback = LambdaObserver(
            SuccessConsumer(0, handler),
            FailureConsumer(0, handler),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        api.getDiamondAccount(authHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
