/*
 * One object implements all three callback interfaces. Each method casts target to the type its
 * kind needs, so only the methods matching kind may be called, and a mismatch throws
 * ClassCastException. Kind 3 keeps shownView between calls so that a later hide event can remove
 * what an earlier show added.
 */
package app.config

import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bubble.NineDrawableTool
import app.live.askgift.ChatMessageHolder
import app.reader.WebReaderFragment
import app.task.dialog.TaskCallback
import app.upgrade.UpgradeCallbacks
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import functions.ValueConsumer

/**
 * A callback for three users, chosen by [kind]: 2 sets a loaded chat bubble as the background of a
 * ChatMessageHolder's bubble; 3 takes a web page's full-screen view events for a
 * WebReaderFragment, showing the page's custom view over the screen and removing it again; 5 ends
 * a dialog task (a TaskCallback) once its upgrade is over.
 */
class CallbackAdapter(private val target: Any, private val kind: Int) : ValueConsumer,
    NineDrawableTool.NinePatchCallback, UpgradeCallbacks.Callback {

    /** The custom view now shown over the screen (kind 3). */
    private var shownView: View? = null

    override fun onNinePatchReady(ninePatchDrawable: NinePatchDrawable?) {
        val holder = target as ChatMessageHolder
        holder.binding.bubbleView.background = ninePatchDrawable
    }

    override fun accept(t: Any?) {
        val fragment = target as WebReaderFragment
        val event = t as DefaultWebview.CustomViewEvent
        // With no activity or window the event is ignored, and shownView is left as it was.
        val decor = fragment.activity?.window?.decorView as? ViewGroup ?: return
        // Any earlier custom view is removed first, so two show events in a row leave only the
        // newest on screen.
        shownView?.let { decor.removeView(it) }
        shownView = null
        val view = event.customView
        if (event.isShowCustomView && view != null) {
            decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            shownView = view
            // The web view is hidden, not removed, while the custom view covers the screen. It is
            // shown again on any event that has no view to show.
            fragment.mWebView.visibility = View.INVISIBLE
        } else {
            fragment.mWebView.visibility = View.VISIBLE
        }
    }

    override fun onDismissed() = dispatch()

    /** The dialog task is done: the next one may run. */
    fun dispatch() {
        (target as TaskCallback).next()
    }
}
