/*
 * Looks up a view by id below a root view.
 */
package app.live.rank

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a rank item's views by id under its root, as the hand-made item bindings need. */
object ChildViews {
    /**
     * Returns null when root is not a ViewGroup or when no child holds that id; root itself is not
     * matched.
     */
    @JvmStatic
    fun d(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
