/*
 * Runnable that performs one of two deferred UI actions chosen by field0, casting field1 and
 * field2 to the types that action needs.
 */
package clicklisteners

import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadCallback
import com.pelrito.meet.biz.live.widget.BarrageContainerView
import app.callback.BarrageItemView

class BarrageRunnable(@JvmField val field0: Int, @JvmField val field1: Any, @JvmField val field2: Any) : Runnable {
    override fun run() {
        when (field0) {
            // A value of 0 puts the callback's video view into the uploading state for the given
            // path; any other value animates the item inside its barrage container.
            0 -> {
                val callback = field1 as VideoUploadCallback
                val path = field2 as String
                callback.videoView.showState("uploading", path)
                val uploadListener = callback.videoView.uploadListener
            }
            else -> {
                val self = field1 as BarrageContainerView
                val itemView = field2 as BarrageItemView
                self.animateItem(itemView)
            }
        }
    }
}
