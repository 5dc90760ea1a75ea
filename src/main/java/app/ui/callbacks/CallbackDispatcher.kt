/*
 * Routes several callback interfaces (Volley response listener, RxJava Consumer and Action,
 * IjkMediaPlayer prepared listener) through one object, with target holding the receiver and kind
 * choosing the action. Only accept branches on kind; each other callback has a lone else branch,
 * so any kind gives the same behavior there. Every branch casts target and payload to the types it
 * expects, and a mismatch throws ClassCastException.
 */
package app.ui.callbacks

import android.graphics.Bitmap

import com.android.volley.Response
import com.brirotec.android.floatingview.JoyFloatingLayout
import com.pelrito.meet.biz.im.provider.AnchorCardProvider
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.network.BaseResponse

import liveroom.GameRoomFragment

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import app.chat2.ChatManager

import tv.danmaku.ijk.media.player.IMediaPlayer

import app.common.LogBuffer.Logger2

/***
 * 回调函数的统一分发器
 */
class CallbackDispatcher(val target: Any, val kind: Int)
    : Response.Listener<Any>,
    Consumer<Any>,
    Action,
    IMediaPlayer.OnPreparedListener {

    override fun run() {
        when (kind) {
            else -> {
                (target as GameRoomFragment).run {
                    // The dialog is dismissed with state loss allowed, so the action still works
                    // after state has been saved, and the field is cleared afterwards.
                    targetDialog?.dismissAllowingStateLoss()
                    targetDialog = null
                }
            }
        }
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        when (kind) {
            else -> {
                // the target is the stream url
                Logger2.instance.d("LiveRoomStreamLayerView", "IjkMediaPlayer onPrepared ${target as String}")
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> target.let { chatManager ->
                chatManager as ChatManager
                t as String
                chatManager.run {
                    ChatManager.sendTextMessage(t, "Hi")
                }
            }
            // Kind 2 passes the response to AnchorCardProvider.loadAvatar together with the view
            // holder; any kind other than 1 and 2 loads t as a URL in the web view.
            2 -> target.let { anchorCardViewHolder ->
                anchorCardViewHolder as AnchorCardProvider.AnchorCardViewHolder
                t as BaseResponse<*>
                AnchorCardProvider.loadAvatar(anchorCardViewHolder, t as BaseResponse<com.pelrito.meet.biz.entity.UserInfo>)
            }
            else -> target.let { browsView ->
                browsView as DefaultWebview
                t as String
                browsView.loadUrlTimed(t)
            }
        }
    }

    override fun onResponse(response: Any?) {
        when (kind) {
            else -> {
                JoyFloatingLayout.onBitmapLoaded(target as JoyFloatingLayout, response as Bitmap)
            }
        }
    }

}
