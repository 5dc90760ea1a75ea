package app.imageload

import android.graphics.drawable.Drawable
import android.os.SystemClock
import b3.i_2
import j2.a_2
import l2.s_2

class ImageLoadListener : a3.g_2<Drawable> {

    init {
        SystemClock.elapsedRealtime()
    }

    /**
     * Returning false from both callbacks lets the normal failure and success handling run, so
     * this listener only observes.
     */
    override fun onLoadFailed(e: s_2?, model: Any, target: i_2<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: i_2<Drawable>, dataSource: a_2, isFirstResource: Boolean): Boolean {
        return false
    }
}
