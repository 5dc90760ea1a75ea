/*
 * Finishes the first stage timer still without a result, in the order headers, body, proxy
 * headers, proxy body, one per call. A null bodyStage is skipped. The other three are dereferenced
 * unconditionally when reached, so they must be set.
 */
package app.network2

class ResponseCanceler {
	@JvmField
	var headersStage: StepTimer? = null
	@JvmField
	var bodyStage: StepTimer? = null

	@JvmField
	var proxyHeadersStage: StepTimer? = null
	@JvmField
	var proxyBodyStage: StepTimer? = null

	fun cancelPending() {
		if ((!headersStage!!.hasResult())) {
			headersStage!!.finish()
			return
		}
		if (bodyStage != null && (!bodyStage!!.hasResult())) {
			bodyStage!!.finish()
			return
		}
		if ((!proxyHeadersStage!!.hasResult())) {
			proxyHeadersStage!!.finish()
			return
		}
		if ((!proxyBodyStage!!.hasResult())) {
			proxyBodyStage!!.finish()
			return
		}
	}

	override fun toString(): String {
		return "{rh=" + headersStage + ", rb=" + bodyStage + ", rph=" + proxyHeadersStage + ", rpb=" + proxyBodyStage + '}'
	}
}
