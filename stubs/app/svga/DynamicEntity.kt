// Stand-in for SVGAPlayer's dynamic entity, carried by the app as app.svga.DynamicEntity
// (SVGAPlayer is not served here): the images and texts a caller puts into named slots.
package app.svga

import android.graphics.Bitmap
import android.text.TextPaint

class DynamicEntity {
    @JvmField val images = HashMap<String, Bitmap>()
    @JvmField val texts = HashMap<String, String>()
    @JvmField val textPaints = HashMap<String, TextPaint>()

    fun setImage(key: String, bitmap: Bitmap) {
        images[key] = bitmap
    }

    fun setDynamicText(text: String, paint: TextPaint, key: String) {
        texts[key] = text
        textPaints[key] = paint
    }
}
