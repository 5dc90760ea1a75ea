/*
 * Each show() call builds a LiveRoomMsgLinkDataUser that holds only the id and opens a new
 * MelriTiaDialog with it, passing null as the second argument. Calling show twice opens two
 * sheets.
 */
package dialog

import android.content.Context
import app.melritia.MelriTiaDialog
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

/**
 * The user card of a chat partner, opened from the conversation gift panel: the app's user card
 * sheet (MelriTiaDialog), which loads the user by id. sourceType says where it was opened from and
 * withGift whether sending gifts is offered; the sheet decides both from the user it loads.
 */
class UserCardDialog(
    private val context: Context,
    private val userId: String,
    val sourceType: Int,
    val withGift: Boolean,
) {
    fun show() {
        val user = LiveRoomMsgLinkDataUser()
        user.userId = userId
        MelriTiaDialog(context, null, user).show()
    }
}
