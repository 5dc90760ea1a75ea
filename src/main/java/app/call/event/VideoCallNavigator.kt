/*
 * Parks the call in the shared store and puts only its id in the intent, so the call object itself
 * never travels in the intent.
 */
package app.call.event

import android.content.Context
import android.content.Intent
import app.call.provider.VideoCallProvider
import app.call.provider.VideoCallProviderStore
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.model.VideoCall

/**
 * Opens the in-call screen for a call: the call waits in VideoCallProviderStore and the screen
 * gets its id.
 */
object VideoCallNavigator {
    fun open(screen: Context?, call: VideoCall) {
        // the home screen when it is known, else the screen in front (a fast match's)
        val context = screen ?: App.ActivityStack.currentActivity
            ?: throw IllegalStateException("no screen to open the video page from")
        val id = VideoCallProviderStore.Holder.instance.addProvider(VideoCallProvider(call))
        context.startActivity(
            Intent(context, VideoChatActivity::class.java).putExtra("video_call_provider_id", id)
        )
    }
}
