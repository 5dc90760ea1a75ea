/*
 * A TextureView whose attached player's callbacks may claim touch events first; unclaimed events,
 * or any event with no player set, take the normal TextureView path.
 */
package player.view

import android.content.Context
import android.view.MotionEvent
import android.view.TextureView
import anim.c_2

class PlayerTextureView(context: Context) : TextureView(context, null, 0) {
    @JvmField
    var player: c_2? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        val p = player
        if (p != null) {
            // Callbacks are tried, in list order, only when these player checks pass; the first
            // one returning true consumes the event.
            if ((p.l || (p.c != null && p.c!!.i)) && ev != null && p.o != null) {
                for (callback in p.o!!.b) {
                    if (callback.c(ev)) {
                        result = true
                        break
                    }
                }
            }
        }
        return if (result) true else super.dispatchTouchEvent(ev)
    }

    fun getPlayer(): c_2? {
        return player
    }

    fun setPlayer(player: c_2?) {
        this.player = player
    }
}
