/*
 * Builds the input panel lazily: the first show inflates it into the container, and later shows
 * reuse the same binding. Sending goes through the confirm button only, and blank text is ignored.
 */
package input

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InputBinding

/**
 * The text input panel of a chat screen (video chat, conversation): an edit box with a send
 * button, inflated into the given container on first show; a sent text goes to the listener and
 * the box is cleared.
 */
class InputPresenter(val host: MessageListHost, val container: ViewGroup, val listener: CallListener) {

    /**
     * The only send path; it receives the box's text untrimmed.
     */
    fun interface CallListener {
        fun onSend(inputString: String?)
    }

    /**
     * Null until the first show; set only by build.
     */
    var binding: InputBinding? = null

    /** Opens the panel, building it on the first call; later calls reuse it. */
    fun initMessageList() {
        // Building only while the binding is null keeps repeated opens from adding a second panel
        // to the container.
        if (binding == null) build()
        container.visibility = View.VISIBLE
        binding?.root?.visibility = View.VISIBLE
        // Focus goes to the box each time the panel opens.
        binding?.inputEdit?.requestFocus()
    }

    private fun build() {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly below.
        val panel = InputBinding.inflate(LayoutInflater.from(host.activity), container, false)
        panel.confirmButton.setOnClickListener {
            val text = panel.inputEdit.text?.toString()
            // Whitespace-only text is not sent, but the text itself is sent untrimmed. For
            // example, " hi " is sent as " hi ".
            if (!TextUtils.isEmpty(text?.trim())) {
                listener.onSend(text)
                // The box is cleared only after a send, so rejected blank input stays in it.
                panel.inputEdit.setText("")
            }
        }
        container.addView(panel.root)
        // The binding is kept so later opens skip inflating.
        binding = panel
    }

    /**
     * Same as initMessageList.
     */
    fun show() = initMessageList()

    fun hide() {
        // Hides the panel only; the container stays visible.
        binding?.root?.visibility = View.GONE
    }
}
