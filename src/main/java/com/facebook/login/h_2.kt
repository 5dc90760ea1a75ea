/*
 * Dispatches each click on an integer fixed at construction and casts the shared target to the
 * type that kind needs, so target and kind must match; other kinds ignore the click.
 */
package com.facebook.login

import android.view.View
import app.callback.LiveRoomEndView
import app.videochat.VideoChatLayout

/**
 * One click listener for several views, chosen by [kind]: 2 hides the video chat's message layer
 * that was tapped, 6 is the confirm button of the live room end card.
 */
class h_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as VideoChatLayout).dvLayer.visibility = View.GONE
            // With no listener set, the confirm click does nothing.
            6 -> (target as LiveRoomEndView).onLiveRoomEndingViewClickListener?.onConfirm()
        }
    }
}
