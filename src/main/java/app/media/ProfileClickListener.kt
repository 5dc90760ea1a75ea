/*
 * Dispatches a click according to the constructor's type, casting target to the object that branch
 * needs. A wrong pairing of type and target throws ClassCastException when the click happens. Type
 * 0 is MediaAdapter's cover click, and types 1 to 4 act on a chat layout, an activity, a dialog
 * and a route. Any other type starts an avatar upload.
 */
package app.media

import android.view.View
import app.detail.presenter.ListCallback
import app.induce2.InduceView
import app.live.recharge.RechargeDialog
import router.Router
import app.videochat.VideoChatLayout
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView

// Click handler shared by several views; type selects the action performed on target
class ProfileClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = target as MediaAdapter
                // The tag is the position that MediaAdapter sets in onBindViewHolder.
                val position = v?.tag as Int
                val listener = adapter.itemListener
                if (listener != null) {
                    val callback = listener as ListCallback
                    val owner = callback.owner
                    val items = callback.items
                    // items has to line up with the adapter's list, and the entry at this position
                    // must be a Media, or the cast throws.
                    owner.detailView!!.onMediaChanged(position, items[position] as Media)
                }
            }
            1 -> (target as VideoChatLayout).presenter.toggleMic()
            2 -> (target as InduceView).presenter!!.activity.finish()
            3 -> (target as RechargeDialog).dismiss()
            4 -> Router.getInstance().build("/user/level").navigation()
            else -> AvatarUploadView.startUpload(target as AvatarUploadView)
        }
    }
}
