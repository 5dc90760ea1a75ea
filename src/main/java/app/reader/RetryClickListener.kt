/*
 * Handles clicks from a state tips view around a web view: the retry button clears the load-failed
 * state view and reloads the page, and any other button is passed to onTipsViewClick. On retry, it
 * searches the web view's parent StateLayout for the child whose id matches the LOADING_FAILED
 * ordinal and removes it. It then sets the web view's visibility from the remaining children's
 * StateTag. If the web view is the only child left, it moves the web view into the container's
 * slot in the grandparent.
 */
package app.reader

import android.view.View
import android.view.ViewGroup
import com.lorsavio.meet.R
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import app.ui.tips.LoadingState
import app.ui.tips.StateLayout
import app.ui.tips.StateTag

class RetryClickListener(val targetView: View) : View.OnClickListener {
    /** Clicks on the tips' other button (the error report) go here. */
    var onTipsViewClick: View.OnClickListener? = null

    override fun onClick(v: View) {
        // Any click that is not on the retry button is forwarded, and it is dropped when
        // onTipsViewClick is null.
        if (v.id != R.id.btn_retry) {
            onTipsViewClick?.onClick(v)
            return
        }
        // The target is the page's web view; any other view makes the click a no-op.
        val webview = targetView as? DefaultWebview
        if (webview != null) {
            if (v.id == R.id.btn_retry) {
                val target: View? = targetView
                // Only the load-failed state view is cleared here, and any other state view stays
                // in place.
                val states = arrayOf(LoadingState.LOADING_FAILED)
                if (target != null) {
                    for (state in states) {
                        // State views are identified by the ordinal of their state
                        val ordinal = state.ordinal
                        val parent = target.parent as ViewGroup?
                        if (parent is StateLayout) {
                            var stateView: View? = null
                            for (i in 0 until parent.childCount) {
                                val child = parent.getChildAt(i)
                                if (child.id == ordinal) {
                                    stateView = child
                                    break
                                }
                            }
                            val container = target.parent as ViewGroup?
                            if (container is StateLayout) {
                                if (stateView != null) {
                                    container.removeView(stateView)
                                }
                                var hidden = false
                                // The loop stops at the first tag whose hidesBase is true, so one
                                // hiding state view left in the container keeps the target
                                // invisible.
                                for (i in 0 until container.childCount) {
                                    val tag = container.getChildAt(i).tag as StateTag?
                                    if (tag != null) {
                                        hidden = tag.hidesBase
                                        if (hidden) {
                                            break
                                        }
                                    }
                                }
                                target.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
                                // Only the target is left: put it back in place of the state container
                                if (container.childCount == 1) {
                                    val grandParent = container.parent as ViewGroup
                                    val layoutParams = container.layoutParams
                                    // The index is read before the container is removed, so the
                                    // target takes the container's exact position and layout
                                    // params.
                                    val index = grandParent.indexOfChild(container)
                                    grandParent.removeViewAt(index)
                                    (target.parent as ViewGroup?)?.removeView(target)
                                    grandParent.addView(target, index, layoutParams)
                                }
                            }
                        }
                    }
                }
                // The page is reloaded even when the parent is not a StateLayout and nothing was
                // removed.
                webview.reload()
            }
        }
    }
}
