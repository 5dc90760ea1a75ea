/*
 * Plays the next combo on a barrage container when it runs. Also sets combo text on either a
 * stroke text view or a plain one.
 */
package com.pelrito.meet.biz.live.widget

/** Posted on a BarrageContainerView when a combo is queued or an item frees up: plays the next combo. */
class ComboQueueRunnable(private val container: BarrageContainerView, private val kind: Int) : Runnable {
    override fun run() {
        container.playNextCombo()
    }
}

/** Sets the combo count text; a stroke text view draws it with its outline. */
internal fun android.widget.TextView.setTextContent(content: String) {
    // The cast makes the call reach StrokeTextView's own setTextContent rather than this
    // extension, so there is no recursion.
    if (this is com.pelrito.meet.widget.StrokeTextView) setTextContent(content) else text = content
}
