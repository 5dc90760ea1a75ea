/*
 * Completes the given emitter when the dialog is dismissed, ending the stream that emitted that
 * dialog.
 */
package meltenix

import android.content.DialogInterface
import io.reactivex.ObservableEmitter

class DismissEmitterListener(private val emitter: ObservableEmitter<*>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        emitter.onComplete()
    }
}
