/*
 * Stores a requested gift drawable, which may be null, in the shared cache under its gift id, then
 * notifies the owner's ready listener.
 */
package app.cache

import android.graphics.drawable.Drawable

class GiftDrawableCallback(private val giftId: String, private val owner: LiveMsgSpanBuilder) : LiveMsgSpanBuilder.DrawableReceiver {
    override fun onDrawable(drawable: Drawable?) {
        LiveMsgSpanBuilder.drawableCache[giftId] = drawable
        owner.readyListener?.onReady()
    }
}
