/*
 * accept branches once per result. The subject is reached only through the activity, so a null
 * subject is skipped.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import io.reactivex.functions.Consumer

/**
 * Result of the reader's storage permission request: granted completes the page's permission
 * subject at once; refused opens the app's settings page, and the subject completes when the
 * user comes back from it (ReaderActivity.onActivityResult with [requestCode]).
 */
class PermissionObserver(val requestCode: Int, val activity: ReaderActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            activity.permissionSubject?.onComplete()
        } else {
            // The package URI points the settings action at this app's own details page.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            // requestCode comes back in ReaderActivity.onActivityResult, which matches the return
            // from settings to this request.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
