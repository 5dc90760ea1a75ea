/*
 * Any other type does nothing; reason is read only by type 3, where null logs as "null".
 */
package app.videochat

import app.common.LogBuffer

/**
 * Teardown steps run shortly after a call ended (finishCall schedules them): type 2 releases the
 * player, type 3 makes sure the call screen is finishing.
 */
class CallEndTask(
    private val type: Int,
    private val presenter: VideoChatPresenter,
    private val reason: String? = null
) : Runnable {
    override fun run() {
        when (type) {
            2 -> presenter.releasePlayer()
            3 -> {
                LogBuffer.Holder.instance.logInfo("log2VideoChat", "call ended: $reason")
                // Finishing is asked only once, even if another path already finished the
                // activity.
                if (!presenter.activity.isFinishing) presenter.activity.finish()
            }
        }
    }
}
