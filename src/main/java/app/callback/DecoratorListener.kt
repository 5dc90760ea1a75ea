/*
 * Applies a user's decoration to a MutilAvaterWidget when UserDecoratorManager reports back.
 * Animated decorations are parsed as SVGA into svImageView, and static ones are loaded with Glide.
 * A result or error for a user other than the widget's current one only refreshes visibility.
 */
package app.callback

import android.app.Activity
import android.view.View
import app.imageload.GlideRequests
import app.imageload.ImageOptions
import app.common.LogBuffer.Logger2
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import decorator.UserDecoratorManager
import java.net.URL

class DecoratorListener(private val widget: MutilAvaterWidget) : UserDecoratorManager.DecoratorCallback {
    override fun onDecoratorLoaded(decoratorItem: DecoratorItem, anime: Boolean) {
        val userId = decoratorItem.userId
        // The widget may have been rebound to another user while the load ran. In that case
        // nothing is drawn and only visibility is refreshed.
        if (userId != widget.userId) {
            widget.updateDecoratorVisibility()
            return
        }

        if (anime) {
            // Without a sourceUrl, no animation is loaded. URL() throws MalformedURLException on a
            // malformed string.
            val url = decoratorItem.sourceUrl ?: return
            val svgaCallback = MutilAvaterWidget.SvgaLoadCallback(widget.binding.svImageView, url)
            widget.svgaParser.loadUrl(URL(url), svgaCallback)
        } else {
            widget.binding.svImageView.visibility = View.VISIBLE
            // An animating widget shows the full source, and any other widget shows the thumbnail.
            val targetUrl = if (widget.animate) decoratorItem.sourceUrl else decoratorItem.thumbnailUrl
            if (targetUrl != null) {
                val context = widget.context
                // No Glide request is made for a widget whose Activity has already ended.
                if (context is Activity) {
                    if (context.isDestroyed) return
                    if (context.isFinishing) return
                }
                GlideRequests.withContext(widget.context)
                    .load(targetUrl)
                    .apply(ImageOptions.defaultOptions())
                    .into(widget.binding.svImageView)
            }
        }
    }

    override fun onDecoratorError(userId: String) {
        val args = arrayOfNulls<Any>(0)
        if (Logger2.level <= 2 && args.isNotEmpty()) {
            String.format("onError", *args)
        }
        // Errors for other users are ignored.
        if (userId == widget.userId) {
            widget.updateDecoratorVisibility()
        }
    }
}
