/*
 * Maps a presence status string onto display state: a localized label, a resolved color, a dot
 * drawable resource and a dot-visibility flag. Callers call setStatus and then read the four
 * public fields. Nothing is reset between calls, so a skipped or unrecognized status keeps the
 * previous call's values, and a fresh instance keeps its defaults (empty label, color 0, drawable
 * 0, dot shown).
 */
package app.account

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.App

class PresenceIndicator {
    var label: String = ""
    var color: Int = 0
    @JvmField var dotDrawable: Int = 0
    /**
     * Of the five recognized statuses, only "Online" and "Available" leave this true; the other
     * three set it to false.
     */
    var showDot: Boolean = true

    fun setStatus(status: String?) {
        // Returns before any field changes when status is null or empty, or when there is no
        // application instance.
        if (TextUtils.isEmpty(status)) return
        val context: Context = App.instance ?: return
        context.resources
        // Matching is exact and case-sensitive, so "online" hits no branch and every field stays
        // as it was.
        when (status) {
            "Online" -> {
                label = StringResources.getString("online")
                color = ContextCompat.getColor(App.instance!!, R.color.color_Gktxsh)
                dotDrawable = R.drawable._shape_dot_avaliable
                showDot = true
            }
            "Available" -> {
                label = StringResources.getString("available")
                color = ContextCompat.getColor(App.instance!!, R.color.color_Gktxsh)
                dotDrawable = R.drawable._shape_dot_avaliable
                showDot = true
            }
            "Busy" -> {
                label = StringResources.getString("busy")
                color = ContextCompat.getColor(App.instance!!, R.color.color_ocWeNq)
                dotDrawable = R.drawable._shape_dot_busy
                showDot = false
            }
            "InCall" -> {
                label = StringResources.getString("incall")
                color = ContextCompat.getColor(App.instance!!, R.color.color_aiMwNE)
                dotDrawable = R.drawable._shape_dot_incall
                showDot = false
            }
            "Offline" -> {
                label = StringResources.getString("offline")
                color = ContextCompat.getColor(App.instance!!, R.color.color_CSj3kL)
                dotDrawable = R.drawable._shape_dot_offline
                showDot = false
            }
        }
    }
}
