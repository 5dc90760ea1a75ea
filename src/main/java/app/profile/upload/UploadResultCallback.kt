/*
 * Routes a result by kind: kind 0 treats the value as the new photo list, and any other kind as a
 * visibility update for a UserInfoWidget.
 */
package app.profile.upload

import android.webkit.ValueCallback
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.live.widget.UserInfoWidget

class UploadResultCallback(val target: Any, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val callback = target as UploadCallback
                val list = value as ArrayList<MediaUpload>
                // Nine slots at most: a list of eight or fewer gets a pending add slot appended,
                // and nine filled photos get none.
                if (list.size < 9) {
                    list.add(MediaUpload.createPendingUpload())
                }
                // The limit is recomputed before items is assigned, so rows bound from the new
                // list read the new canUploadMore.
                callback.presenter.refreshUploadLimit(list)
                callback.presenter.items = list
                PhotoListAdapter.refreshUserProfile(callback.presenter)
            }
            else -> {
                val callback = target as UserInfoWidget
                val visible = value as Boolean?
                callback.updateVisibility()
            }
        }
    }
}
