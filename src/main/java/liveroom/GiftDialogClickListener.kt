package liveroom

import android.content.DialogInterface
import app.call.state.WelroRoController

/**
 * A [DialogInterface.OnClickListener] bound to one [GameRoomFragment]; hides the call float
 * window and leaves the room.
 */
class GiftDialogClickListener(val owner: GameRoomFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Hides the float window before leaving, so no floating call view stays visible over
        // whatever follows the room.
        WelroRoController.setVisible(false, 3)
        // Passes false to leaveRoom, unlike the room-info handler, which passes true for a room
        // whose status is 0.
        owner.leaveRoom(false)
    }
}
