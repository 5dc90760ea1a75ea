/*
 * Assigns a span builder to the view's textSpan property; a null builder is passed through as is.
 */
package app.live.askgift

import app.cache.LiveMsgSpanBuilder
import com.pelrito.meet.biz.live.components.spans.SpanObserveTextView

/** Shows the message [builder] builds (the view rebuilds it as its images load). */
internal fun SpanObserveTextView.setTextSpan(builder: LiveMsgSpanBuilder?) {
    textSpan = builder
}
