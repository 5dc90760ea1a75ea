/*
 * Turns a finished background load into UI work: the callback is called as a plain function and
 * passes its work to the main thread's looper, where the dialog closes before the panel opens.
 */
package gift

import android.os.Handler
import android.os.Looper
import app.dialog.LoadingDialogController
import app.gift2.GiftPresenter

/**
 * Runs when the gift lists for a call have loaded (on a background thread): back on the main
 * thread the loading dialog closes and the gift panel opens.
 */
class GiftListLoadedCallback(
    private val loadingDialog: LoadingDialogController,
    private val giftPresenter: GiftPresenter,
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val channelName: String?,
    private val isAnchor: Boolean,
    private val oppositeUserId: String
) : () -> Unit {
    override fun invoke() {
        // Views may only be touched on the main thread, so dismissing and showing are posted
        // instead of run on the calling thread.
        Handler(Looper.getMainLooper()).post {
            loadingDialog.dismiss()
            // A null channel name is passed on as an empty string.
            giftPresenter.showGiftPanel(context, channelName ?: "", isAnchor, oppositeUserId)
        }
    }
}
