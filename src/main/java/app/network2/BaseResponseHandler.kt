/*
 * Sends a parsed response to onResponse, or to onError when a BaseResponse carries one of the
 * ErrorCode session codes. In that error case it also schedules AccountManager.logout on the main
 * thread. Subclasses override only the two callbacks.
 */
package app.network2

import app.account.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelrito.meet.network.BaseResponse

abstract class BaseResponseHandler<T> {
	open fun onResponse(t: T?) {}
	open fun onError(t: Throwable) {}
	fun onResponseBase(t: T) {
		onResponseBase(t, true)
	}

	/**
	 * With flag false the code check is skipped, so even a session-error response reaches
	 * onResponse.
	 */
	fun onResponseBase(t: T, flag: Boolean) {
		var run = true
		if (flag && t is BaseResponse<*>) {
			val code = t.code
			// Session errors stop normal handling
			run = !(code == ErrorCode.TokenEmpty.code || code == ErrorCode.TokenFormatError.code || code == ErrorCode.TokenInvalid.code || code == ErrorCode.TokenTimeOut.code || code == ErrorCode.OtherDeviceLogin.code || code == ErrorCode.Block.code)
			if ((!run)) {
				AndroidSchedulers.mainThread().scheduleDirect { (AccountManager.logout()) }
			}
		}
		if ((!run)) {
			val msg = if (t is BaseResponse<*>) t.msg else ""
			// A null msg becomes an empty error message.
			onError(Throwable(msg ?: ""))
		}
		else { onResponse(t) }
	}
}
