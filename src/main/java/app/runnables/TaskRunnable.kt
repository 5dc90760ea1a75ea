/*
 * Defers one of three small actions, picked by kind, and casts target and argument only when run()
 * executes. The actions are: delivering a Typeface to a font callback, logging a named app event
 * with a Bundle, or animating a barrage item. Any kind other than 1 and 2 takes the barrage
 * branch.
 */
package app.runnables

import android.graphics.Typeface
import android.os.Bundle
import app.callback.BarrageItemView
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.pelrito.meet.biz.live.widget.BarrageContainerView
import androidx.core.content.res.ResourcesCompat

// Runs one of several deferred tasks, chosen by [kind].
public class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                // A null callback skips delivery of the font.
                val view = target as ResourcesCompat.FontCallback?
                view?.onFontRetrieved(argument as Typeface)
            }
            2 -> {
                val eventName = target as String?
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, argument as Bundle?)
            }
            else -> {
                (target as BarrageContainerView).animateItem(argument as BarrageItemView)
            }
        }
    }
}
