/*
 * Click listener whose variant chooses between setting a photo upload view's position from the
 * first coins entry and forwarding a game tap to its adapter's listener.
 */
package clicklisteners

import android.view.View
import com.brirotec.android.model.JoyGameInfoModel
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import app.live.callbacks.CoinsInfo
import gamepanel.GameListAdapter

class PhotoUploadClickListener(@JvmField val variant: Int, @JvmField val field2: Any, @JvmField val field3: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                val view = field2 as PhotoUploadView
                val items = field3 as List<*>
                // An empty list throws here; only element 0 is read.
                view.uploadPosition = (items[0] as CoinsInfo).coins
            }

            else -> {
                val adapter = field2 as GameListAdapter
                val joyGameInfoModel = field3 as JoyGameInfoModel
                adapter.listener?.onGameClick(joyGameInfoModel)
            }
        }
    }
}
