/*
 * Logs the gift dialog appearing and sets the activity's banner flag to true; the dismiss listener
 * sets it back to false.
 */
package app.live

import android.content.DialogInterface
import com.pelrito.meet.biz.live.LiveRoomActivity
import app.common.LogBuffer

class GiftDialogShowListener(private val activity: LiveRoomActivity) : DialogInterface.OnShowListener
{
    override fun onShow(dialogInterface: DialogInterface?)
    {
        LogBuffer.InstanceHolder.instance.logWarning("showGiftDialog", "setOnShowListener......")
        activity.setBannerView(true)
    }
}
