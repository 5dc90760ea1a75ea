/*
 * Runs one of two actions picked by n, with both targets passed untyped and cast at run time.
 */
package meltenix

import android.app.Dialog
import anim.AnimPlayer
import app.media3.MediaSourceReader
import io.reactivex.ObservableEmitter

class DispatchRunnable(
    private val n: Int, private val dialog: Any, private val emitter: Any
) : Runnable {

    override fun run() {
        // An n of 0 shows the Dialog, emits it, completes on dismiss and registers a RingState
        // disposable; any other n plays the AnimPlayer with the MediaSourceReader, and a wrong
        // type throws on the cast.
        when (n) {
            0 -> {
                // show the dialog and complete the emitter when it is dismissed
                dialog as Dialog
                emitter as ObservableEmitter<Any>

                dialog.show()
                emitter.onNext(dialog)
                dialog.setOnDismissListener(DismissEmitterListener(emitter)
                )
                emitter.setDisposable(RingState(dialog))
            }

            else -> {
                dialog as AnimPlayer
                emitter as MediaSourceReader
                dialog.play(emitter)
            }
        }
    }
}
