/*
 * A plain TextureView with one untyped slot for whichever player is attached.
 */
package app.anim

import android.content.Context
import android.view.TextureView

/** The texture view an animation player draws into; [player] is the one attached. */
class AnimTextureView(context: Context) : TextureView(context) {
    var player: Any? = null
}
