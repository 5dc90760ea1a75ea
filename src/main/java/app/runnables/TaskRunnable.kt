package app.runnables

import android.graphics.Typeface
import android.os.Bundle
import app.callback.BarrageItemView
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.pelrito.meet.biz.live.widget.BarrageContainerView
import fonts.FontResources

// Runs one of several deferred tasks, chosen by [kind].
public class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Each kind casts target and argument to a fixed type, so a mismatched pair throws
     * ClassCastException when run, not when posted.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val view = target as FontResources.FontCallback?
                FontResources.FontCallback.notifyFontRetrieved(view, argument as Typeface?)
            }
            // Target is the event name and argument the Bundle; the call takes them in the
            // opposite order.
            2 -> {
                val eventName = target as String?
                CodelessLoggingEventListener.a(argument as Bundle?, eventName)
            }
            else -> {
                (target as BarrageContainerView).addBarrage(argument as BarrageItemView)
            }
        }
    }
}
