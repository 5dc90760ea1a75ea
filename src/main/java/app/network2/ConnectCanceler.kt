/*
 * Finishes the first stage timer without a result, DNS before connect. dnsStage must be set, and
 * connectStage must be set once DNS has a result.
 */
package app.network2

class ConnectCanceler {
	@JvmField
	var dnsStage: StepTimer? = null
	@JvmField
	var connectStage: StepTimer? = null

	fun cancelPending() {
		if ((!dnsStage!!.hasResult())) {
			dnsStage!!.finish()
			return
		}
		if ((!connectStage!!.hasResult())) {
			connectStage!!.finish()
			return
		}
	}

	override fun toString(): String {
		return "{dns=" + dnsStage + ", connect=" + connectStage + '}'
	}
}
