/*
 * Wraps a host activity so that its window content sits inside one frame this helper owns.
 * onActivityCreate copies the window background onto the frame. attachToActivity moves the decor's
 * first child into the frame and puts the frame into the decor.
 */
package helper

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Puts a host activity's content into one view of its own ([contentView]), which the activity
 * searches for views its own window doesn't have.
 */
class ActivityHelper(val activity: Activity) {

    val contentView = HostContentView(activity)

    /** Called from the activity's onCreate: the content view takes over the window's background. */
    fun onActivityCreate() {
        // The frame is drawn over the decor, so it takes the window's background to look the same.
        contentView.background = activity.window.decorView.background
    }

    /** A frame around the activity's content. */
    class HostContentView(context: Context) : FrameLayout(context) {

        /** Moves the activity's content into this view, and this view into the window. */
        fun attachToActivity(activity: Activity) {
            // A frame that already has a parent is attached, so a repeated call moves nothing.
            if (parent != null) return
            val decor = activity.window.decorView as ViewGroup
            // The decor's first child is taken as the content. An empty decor leaves everything
            // unchanged.
            val content = decor.getChildAt(0) ?: return
            // A view can have only one parent, so the content leaves the decor before being added
            // here.
            decor.removeView(content)
            addView(content)
            decor.addView(this)
        }
    }
}
