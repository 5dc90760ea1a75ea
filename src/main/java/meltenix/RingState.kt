/*
 * A Disposable whose dispose closes the dialog, at most once.
 */
package meltenix

import android.app.Dialog
import io.reactivex.disposables.Disposable

/**
 * Ties a shown dialog to the stream that showed it: disposing the stream closes the dialog.
 */
class RingState(private val dialog: Dialog) : Disposable {
    @Volatile
    private var disposed = false

    override fun dispose() {
        // Repeat calls return here; @Volatile lets isDisposed on other threads see the flag.
        if (disposed) return
        disposed = true
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun isDisposed(): Boolean = disposed
}
