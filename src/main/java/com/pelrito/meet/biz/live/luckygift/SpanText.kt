/*
 * Replaces a span builder's text with a new buffer that holds the given string.
 */
package com.pelrito.meet.biz.live.luckygift

import app.cache.LiveMsgSpanBuilder

/** Starts the message over with [text] (markup included). */
internal fun LiveMsgSpanBuilder.setText(text: String) {
    this.text = StringBuffer(text)
}
