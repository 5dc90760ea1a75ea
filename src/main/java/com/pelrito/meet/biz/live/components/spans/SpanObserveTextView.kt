/*
 * Shows the text built by a LiveMsgSpanBuilder and registers itself as that builder's ready
 * listener. Each onReady call rebuilds the text from whichever builder textSpan holds at that
 * moment.
 */
package com.pelrito.meet.biz.live.components.spans

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.cache.LiveMsgSpanBuilder

class SpanObserveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs), LiveMsgSpanBuilder.ReadyListener {

    var textSpan: LiveMsgSpanBuilder? = null
        set(value) {
            field = value
            // The text is cleared first, so setting null leaves the view empty.
            text = ""
            value?.let {
                text = it.build()
                it.readyListener = this
            }
        }

    override fun onReady() {
        textSpan?.let {
            text = it.build()
        }
    }
}
