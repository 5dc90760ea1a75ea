/*
 * Scrolls a MarqueeView's first child sideways when it is wider than the view's padded width,
 * driven by Choreographer frames. start computes the bounds and posts StartFrameCallback, which
 * switches the state to running. Each MoveFrameCallback frame advances the offset until endOffset.
 * RestartFrameCallback then waits 1200 ms and calls start again with one loop fewer. stop cancels
 * all three callbacks and resets the offset.
 */
package app.callback

import android.view.Choreographer
import com.pelrito.meet.biz.live.widget.MarqueeView
import java.lang.ref.WeakReference

open class MarqueeScroller(view: MarqueeView) : MarqueeController {
    /**
     * 0 means stopped, 1 means waiting for the first frame, and 2 means scrolling. Only state 2
     * lets onFrame and RestartFrameCallback act.
     */
    var state: Byte = 0
    var lastFrameTime: Long = 0
    /**
     * Counts the passes left. RestartFrameCallback decrements it only when it is non-negative, so
     * a negative count repeats without end.
     */
    var loopCount: Int = 0
    private var offset: Float = 0f
    protected var startOffset: Float = 0f
    protected var wrapOffset: Float = 0f
    protected var endOffset: Float = 0f
    protected var midOffset: Float = 0f
    protected var restOffset: Float = 0f
    /**
     * Speed in pixels per millisecond, equal to 30 dp per second; at density 3 this is 0.09 px/ms.
     */
    private val speed: Float = 30 * view.context.resources.displayMetrics.density / 1000.0f
    private val moveCallback = MoveFrameCallback(this)
    private val startCallback = StartFrameCallback(this)
    private val restartCallback = RestartFrameCallback(this)
    /**
     * The reference is weak, so the scroller does not keep the view alive; each read checks for
     * null.
     */
    protected val viewRef: WeakReference<MarqueeView?> = WeakReference(view)
    private val choreographer: Choreographer = Choreographer.getInstance()

    override fun reset() {
        stop()
    }

    override fun getSpeed(): Float {
        return startOffset
    }

    override fun isPaused(): Boolean {
        return state.toInt() == 2 && offset > wrapOffset
    }

    override fun isLooping(): Boolean {
        return state.toInt() == 0
    }

    override fun getOffset(): Float {
        return midOffset
    }

    override fun getWidth(): Float {
        return offset
    }

    override fun isEnabled(): Boolean {
        return offset <= restOffset
    }

    /**
     * Returns false when the view is gone or has no content width.
     */
    fun hasOverflow(): Boolean {
        val view = viewRef.get()
        if (view == null) return false
        val viewWidth = view.width - view.paddingLeft - view.paddingRight
        if (viewWidth <= 0) return false
        val text = view.getChildAt(0)
        return text.width > viewWidth
    }

    fun onFrame(now: Long) {
        if (state.toInt() != 2) return

        // Removing any pending move frame keeps at most one queued.
        choreographer.removeFrameCallback(moveCallback)

        val view = viewRef.get()
        // A view that is neither focused nor selected gets no new frame, so scrolling halts here.
        if (view != null && (view.isFocused || view.isSelected)) {
            val elapsed = now - lastFrameTime
            lastFrameTime = now
            // For example, a 16 ms frame at 0.09 px/ms adds 1.44 px.
            offset += elapsed * speed
            if (offset > endOffset) {
                offset = endOffset
                // The offset is clamped at the end, and the next pass starts 1200 ms later.
                choreographer.postFrameCallbackDelayed(restartCallback, 1200L)
            } else {
                choreographer.postFrameCallback(moveCallback)
            }
            view.invalidate()
        }
    }

    override fun isRunning(): Boolean {
        return state.toInt() == 2
    }

    override fun start(loops: Int) {
        // A count of 0 means no passes remain. RestartFrameCallback relies on this to end the
        // final pass.
        if (loops == 0) {
            stop()
            return
        }
        loopCount = loops
        val view = viewRef.get()
        if (view == null) return

        state = 1
        offset = 0.0f
        val viewWidth = view.width - view.paddingLeft - view.paddingRight
        val textWidth = view.getChildAt(0).width
        if (!hasOverflow()) {
            stop()
            return
        }
        // Example with a view width of 300 and a text width of 450: wrap is 250, end 550, mid 550,
        // rest 500 and start 1150.
        wrapOffset = (textWidth - viewWidth).toFloat() + viewWidth.toFloat() / 3.0f
        endOffset = viewWidth + wrapOffset
        midOffset = textWidth.toFloat() + viewWidth.toFloat() / 3.0f
        restOffset = viewWidth.toFloat() / 6.0f + textWidth.toFloat()
        startOffset = textWidth.toFloat() + wrapOffset + textWidth.toFloat()
        view.invalidate()
        choreographer.postFrameCallback(startCallback)
    }

    override fun stop() {
        state = 0
        choreographer.removeFrameCallback(startCallback)
        choreographer.removeFrameCallback(restartCallback)
        choreographer.removeFrameCallback(moveCallback)
        offset = 0.0f
        val view = viewRef.get()
        view?.invalidate()
    }
}
