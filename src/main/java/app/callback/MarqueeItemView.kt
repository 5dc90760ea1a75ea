/*
 * A marquee controller whose reset recomputes the scroll bounds from the current widths instead of
 * stopping, and which never reports itself paused.
 */
package app.callback

import com.pelrito.meet.biz.live.widget.MarqueeView

class MarqueeItemView(view: MarqueeView) : MarqueeScroller(view) {

    override fun isPaused(): Boolean {
        return false
    }

    override fun reset() {
        val view = viewRef.get()
        if (view != null) {
            val viewWidth = view.width - view.paddingLeft - view.paddingRight
            val textWidth = view.getChildAt(0).width
            // Text that now fits stops the scroll, as in start.
            if (!this.hasOverflow()) {
                this.stop()
            } else {
                // Uses the same formulas as MarqueeScroller.start, but state, offset and loopCount
                // are left unchanged, so a running scroll continues with the new bounds.
                this.wrapOffset = (textWidth - viewWidth).toFloat() + viewWidth.toFloat() / 3.0F
                this.endOffset = viewWidth.toFloat() + this.wrapOffset
                this.midOffset = textWidth.toFloat() + viewWidth.toFloat() / 3.0F
                this.restOffset = viewWidth.toFloat() / 6.0F + textWidth.toFloat()
                this.startOffset =
                    textWidth.toFloat() + this.wrapOffset + textWidth.toFloat()
            }
        }
    }
}
