/*
 * Records how an account lookup ended on the owning coins callback: status becomes 1 after a
 * response and 2 after an error.
 */
package app.task.dialog

import com.pelrito.meet.biz.account.AccountInfo

class AccountInfoCallback(private val owner: PresentationalCoinsCallback) :
    app.network2.BaseResponseHandler<Any?>() {

    override fun onResponse(o: Any?) {
        super.onResponse(o as AccountInfo?)
        owner.status = 1
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        owner.status = 2
    }

}
