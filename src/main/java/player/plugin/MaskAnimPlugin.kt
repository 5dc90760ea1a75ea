/*
 * Implements ScreenCallback for an AnimPlayer without taking any action: handleRequest returns 0
 * for any config, onTouchEvent returns false so touches are not consumed, and the state and
 * lifecycle hooks have empty bodies.
 */
package player.plugin

import android.view.MotionEvent
import anim.AnimConfig
import anim.AnimPlayer
import app.ui.ScreenCallback

class MaskAnimPlugin(
    private val player: AnimPlayer,
) : ScreenCallback {

    override fun handleRequest(config: AnimConfig): Int {
        return 0
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onStart() {
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
