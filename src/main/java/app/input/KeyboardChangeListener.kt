/*
 * Infers soft-keyboard visibility from the bottom edge of the window's visible display frame on
 * each global layout pass. It drives the hosting InputDialogViewModel, notifying its listener when
 * the keyboard shows and dismissing the dialog when the keyboard goes away.
 */
package app.input

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.common.LogBuffer.Logger2

class KeyboardChangeListener(view: View?) : ViewTreeObserver.OnGlobalLayoutListener {
    var lastBottom: Int = 0
    var initialBottom: Int = 0
    @JvmField
    var view: View? = view
    var listener: KeyboardHost? = null

    interface KeyboardHost

    init {
        view?.addOnAttachStateChangeListener(AttachStateListener(this))
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        val newBottomPixel = rect.bottom
        var ignored = false
        // A zero bottom means there is no usable frame yet, so nothing is recorded.
        if (newBottomPixel == 0) {
            Logger2.d("KeyboardChangeListener", "keyboard check, bottom pixel is zero")
            return
        }
        // The first nonzero bottom becomes the baseline, with the keyboard assumed hidden. Later
        // passes act only when the bottom has moved since the previous pass, which is when ignored
        // becomes true.
        if (this.lastBottom == 0) { // first time get.
            this.lastBottom = newBottomPixel
            this.initialBottom = newBottomPixel
        } else if (this.lastBottom != newBottomPixel) { // changed
            this.lastBottom = newBottomPixel
            ignored = true
        }

        if (ignored) {
            val isVisible: Boolean
            val inputHeight: Int
            // For example, a baseline of 2000 and a new bottom of 1200 means visible with height
            // 800, and a return to 2000 means hidden with height 0.
            if (this.initialBottom != newBottomPixel) {
                inputHeight = initialBottom - newBottomPixel
                isVisible = true
            } else {
                isVisible = false
                inputHeight = 0
            }
            if (listener != null) {
                // The host is cast to InputDialogViewModel. A change to hidden dismisses the
                // dialog, and each change to a visible bottom reports source 1 with the current
                // height, even if the keyboard was already shown.
                with(listener as InputDialogViewModel) {
                    Logger2.log("keyboard change show : %b, height %d", isVisible, inputHeight)
                    if (keyboardVisible == isVisible) {
                        Logger2.log("keyboard not change show : %b, height %d", isVisible, inputHeight)
                    } else if (!isVisible) {
                        this.dismiss()
                    }
                    if (isVisible) {
                        this@with.listener?.onInputChanged(1, inputHeight, inputText.get())
                    }
                    this.keyboardVisible = isVisible
                }
            }
        }
    }
}
