/*
 * The popup's callback goes through a static field, not the intent. show stores it and starts the
 * activity, and onCreate takes it and clears the field. Only the latest callback is held, so a
 * second show before the first host is created replaces the first.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * A transparent activity that shows a popup's content view over the current screen. The popup
 * hands in a [Callback] that gives the view and hears when the host is created, cancelled (back)
 * and destroyed.
 */
class ActivityPopup : AppCompatActivity() {

    interface Callback {
        fun onActivityCreated(hostActivity: Activity)

        fun onCancel()

        fun onDestroy()

        fun getContentView(): View?
    }

    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val popup = pending
        pending = null
        // A host that is recreated, or started without a stored callback, finds none and closes at
        // once.
        if (popup == null) {
            finish()
            return
        }
        callback = popup
        // onActivityCreated is called before getContentView, so the callback can build its view
        // with the host.
        popup.onActivityCreated(this)
        val view = popup.getContentView()
        if (view == null) {
            finish()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        setContentView(view)
    }

    override fun onBackPressed() {
        // onCancel runs before super, which then closes the activity.
        callback?.onCancel()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.onDestroy()
        // Dropping the callback keeps the destroyed host from holding on to the popup.
        callback = null
    }

    companion object {
        private var pending: Callback? = null

        /** Opens a host activity for [callback]; the host reads it in its onCreate. */
        @JvmStatic
        fun show(context: Context, callback: Callback) {
            pending = callback
            val intent = Intent(context, ActivityPopup::class.java)
            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
