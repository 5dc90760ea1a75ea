/*
 * onCreate builds the call screen in a fixed order: it takes the call out of
 * VideoCallProviderStore, creates the layout and the presenter, links them through mvpDelegate,
 * shows the layout and only then asks for permissions. Pause, back and destroy are forwarded to
 * the presenter, and onDestroy also drops VideoCallManager's reference to this activity.
 */
package com.pelrito.meet.biz.liv.chatting.mvp

import android.os.Bundle
import app.call.event.VideoCallManager
import app.call.provider.VideoCallProviderStore
import app.call.state.ChattingState
import app.call.state.TransitionState
import app.videochat.VideoChatComponents
import app.videochat.VideoChatLayout
import app.videochat.VideoChatPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity

/**
 * 视频通话界面: the in-call screen. The call comes from VideoCallProviderStore under the id in the
 * "video_call_provider_id" extra; the layout and presenter live in mvpDelegate.
 */
@Route(path = "/live/videochatview")
class VideoChatActivity : BaseActivity() {
    @JvmField
    val mvpDelegate = VideoChatComponents()

    override fun getPageName(): String = "video_chat_stay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getStringExtra("video_call_provider_id")
        // The entry is removed on read, so a provider id opens its call once.
        val call = if (key == null) null else VideoCallProviderStore.Holder.instance.providers.remove(key)?.call
        mvpDelegate.activity = this
        val layout = VideoChatLayout(this)
        mvpDelegate.fragment = layout
        // call is null when the extra is missing or no provider waits under the id; the presenter
        // is built either way.
        val presenter = VideoChatPresenter(this, layout, call)
        mvpDelegate.presenter = presenter
        // The presenter got the layout in its constructor and the layout gets the presenter here,
        // so each holds the other before setContentView.
        layout.setPresenter(presenter)
        setContentView(layout)
        // The player starts once the camera and microphone permissions are granted.
        if (!isFinishing) {
            // Skipped when finish was already requested during setup, so no permission prompt
            // opens over a closing screen.
            presenter.checkPermission(17)
        }
    }

    /**
     * Ends the transition into the chatting state once the screen shows, as the calling screen
     * does, and closes the calling and incoming screens the call has left (as RtcManager's redirect
     * did when it opened this screen).
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        TransitionState.InstanceHolder.instance.finish(ChattingState.InstanceHolder.instance)
        VideoCallManager.SingletonHolder.instance.closeCallingActivity(true)
        VideoCallManager.SingletonHolder.instance.closeOnCallActivity()
    }

    /** Back does not leave a call; it asks whether to end it. */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity by itself; before
        // a presenter is set, back does nothing.
        mvpDelegate.presenter?.showEndDialog()
    }

    override fun onPause() {
        super.onPause()
        mvpDelegate.presenter?.onPausePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down after super.onDestroy.
        mvpDelegate.presenter?.onDestroy()
        val manager = VideoCallManager.SingletonHolder.instance
        // Cleared only while the manager still points at this instance, so a newer call screen
        // registered after this one keeps its entry.
        if (manager.videoChatActivity === this) {
            manager.videoChatActivity = null
        }
    }
}
