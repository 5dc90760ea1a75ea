/*
 * Only kind 2 does anything; other kinds return at once. For kind 2, target must be the call's
 * view model and argument its top-bar panel, or the casts throw.
 */
package app.dispatch

import app.dorridex.DorriDexViewModel
import app.gift.call.AskGiftEventHandler
import app.gift.call.DorriDexTopBarPanel

/**
 * Deferred task of the gift call's top bar, chosen by [kind]. Kind 2 is the delayed ask-gift prompt
 * (posted 10 s into the call): an ask the call's view model holds whose card has not been shown yet
 * (no countdown started) is shown now, as a fresh ask would be.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        if (kind == 2) {
            val viewModel = target as DorriDexViewModel
            val panel = argument as DorriDexTopBarPanel
            val message = viewModel.askGiftMessage ?: return
            // A positive start time means an ask card was already shown, so it is not shown twice.
            if (viewModel.startTime <= 0L) {
                AskGiftEventHandler(panel, 1).accept(message)
            }
        }
    }
}
