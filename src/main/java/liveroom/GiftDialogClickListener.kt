package liveroom

import android.content.DialogInterface
import app.call.state.WelroRoController

/**
 * A [DialogInterface.OnClickListener] bound to one [GameRoomFragment]; hides the call float
 * window and leaves the room.
 */
class GiftDialogClickListener(val owner: GameRoomFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Hangs up the float's pending call before leaving (hangupVideoCall's defaults), so no
        // floating call view stays over whatever follows the room.
        WelroRoController.hangupVideoCall()
        // Passes false to leaveRoom, unlike the room-info handler, which passes true for a room
        // whose status is 0.
        owner.leaveRoom(false)
    }
}
