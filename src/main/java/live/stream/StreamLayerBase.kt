/*
 * Asks for audio and camera permissions while it is being constructed, and calls the overridable
 * enterStream only if they are granted, so subclasses start their streams there. It holds the
 * video preview that subclasses and their callbacks use, and release destroys and clears that
 * preview.
 */
package live.stream

import androidx.fragment.app.FragmentActivity
import app.account.util.PermissionList
import app.common.LogBuffer
import app.livestream.VideoPreview
import app.live.LiveRoomCallbacks

open class StreamLayerBase(val activity: FragmentActivity){

    var streamHelper: LiveRoomCallbacks?=null
    var videoPreview: VideoPreview?=null


    init {
        // Ask for the stream permissions and enter the stream once they are granted
        app.permission.PermissionRequester(activity).request(*PermissionList.audioAndCameraPermissions)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (it){
                    enterStream()
                }
            }
    }

    open fun enterStream(){
        LogBuffer.instance.logInfo("StreamLayerBase", "enter stream")
    }

    fun release(){
        // Nulling the field after destroy makes later ?. calls on videoPreview, such as the token
        // reply's upload, do nothing.
        videoPreview?.destroy()
        videoPreview=null
    }
}
