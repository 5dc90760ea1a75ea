/*
 * A Kotlin function object for a drawable loader; whatever arrives, null included, goes to the
 * receiver unchanged.
 */
package app.gift

import android.graphics.drawable.Drawable
import app.cache.LiveMsgSpanBuilder

/** Hands a loaded gift icon to the chat message that waits for it. */
class GiftIconCallback(private val receiver: LiveMsgSpanBuilder.DrawableReceiver) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        receiver.onDrawable(drawable)
    }
}
