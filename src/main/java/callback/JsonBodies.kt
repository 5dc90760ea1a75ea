/*
 * Holds the widget only through a weak reference, so a result that arrives after the widget has
 * been collected does nothing. A loaded decorator is first checked against the widget's current
 * userId. It is then either passed to the widget's svgaParser or loaded as a plain image into the
 * same animation view.
 */
package callback

import android.view.View
import app.common.DisplayUtils
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import decorator.UserDecoratorManager
import java.lang.ref.WeakReference
import java.net.URL

/**
 * Shows a user's decorator around a MutilAvaterWidget: an SVGA plays in the decorator view, any
 * other source shows as an image. A result for another user than the widget's current one is
 * dropped; an error hides the decorator again.
 */
class JsonBodies(widget: MutilAvaterWidget) : UserDecoratorManager.DecoratorCallback {
    private val widgetRef = WeakReference(widget)

    override fun onDecoratorLoaded(decoratorItem: DecoratorItem, isSvge: Boolean) {
        val widget = widgetRef.get() ?: return
        // An item with a null userId skips this check and is shown for whichever user the widget
        // holds.
        if (decoratorItem.userId != null && decoratorItem.userId != widget.userId) return
        val url = decoratorItem.sourceUrl
        // A null or empty source url is treated as no decorator, and the widget recomputes the
        // decorator's visibility.
        if (url.isNullOrEmpty()) {
            widget.updateDecoratorVisibility()
            return
        }
        val view = widget.binding.animationView
        if (isSvge) {
            // If the view's tag already equals this url, the same animation is not loaded a second
            // time.
            if (url == view.tag) return
            widget.svgaParser.loadUrl(URL(url), MutilAvaterWidget.SvgaLoadCallback(view, url))
        } else {
            view.visibility = View.VISIBLE
            DisplayUtils.loadImage(view, url)
        }
    }

    override fun onDecoratorError(userId: String) {
        val widget = widgetRef.get() ?: return
        // Errors for other users are ignored, because the widget may have moved on to someone
        // else.
        if (userId == widget.userId) widget.updateDecoratorVisibility()
    }
}
