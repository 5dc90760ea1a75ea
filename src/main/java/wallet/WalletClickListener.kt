/*
 * Dispatches every click on type, casting target to the class that type expects. Type 0 finishes a
 * recharge activity, 1 navigates to the "/user/cs" route, 2 exits a video player page, 3 switches
 * the RTC camera and 4 hides an open keyboard. Any other value picks up a video call.
 */
package wallet

import android.view.View
import app.common.KeyboardWatcher
import app.dorridex.CallRtcHelper
import app.live.dialog.VideoCallDialog
import router.Router
import app.videoplayer.VideoPlayerLayout
import com.pelrito.meet.biz.liv.recharge.activity.CoinsRechargeActivity
import livestream.LiveStreamRoomView

/**
 * Type and target must agree, because a mismatched target makes the cast throw ClassCastException.
 */
class WalletClickListener(val target:Any,val type:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0->{
                (target as CoinsRechargeActivity).finish()
            }
            1->{
                Router.getInstance()
                Router.build("/user/cs").navigation()
            }
            2->{
                (target as VideoPlayerLayout).presenter.exitPage()
            }
            3->{
                if(CallRtcHelper.rtcEngine != null){
                    CallRtcHelper.rtcEngine?.switchCamera()
                }
            }
            4->{
                val room=target as LiveStreamRoomView
                // The keyboard is hidden only while the input box reports it as active.
                if(room.binding.inputBoxWidget.keyboardActive){
                    KeyboardWatcher.hideKeyboard(room.binding.inputBoxWidget.binding.inputText)
                }
            }
            else->{
                val dialog=target as VideoCallDialog
                dialog.onPickup.invoke(dialog.call)
            }
        }

    }
}
