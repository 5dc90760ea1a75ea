/*
 * Holds the activity for as long as the listener exists. The kind is fixed at construction and
 * checked on every click.
 */
package back

import android.app.Activity
import android.view.View

/** The back arrow of a screen: kind 1 goes back as the system back key does; other kinds close the screen. */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) activity.onBackPressed() else activity.finish()
    }
}
