package app.debounce

import android.view.View

class DebouncedClickListener(val delegate: View.OnClickListener?) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // a click within 500 ms of the previous one is dropped and restarts the wait
        if (lastClickTime == 0L || now - lastClickTime > 500) {
            lastClickTime = now
            delegate?.onClick(view)
        }
        // Set on every click, so a steady stream of taps closer than 500 ms apart never reaches
        // the delegate.
        lastClickTime = now
    }
}
