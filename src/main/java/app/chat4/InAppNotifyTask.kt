package app.chat4

import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.avatar.OssImageUrl
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import app.imageload.ImageLoader
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Fills the in-app message popup with the sender's avatar, nickname and unread count, then shows
 * it through the presenter's window manager. Runs on the thread that posts it.
 */
class InAppNotifyTask(
    val presenter: UserInfoCallback,
    val activity: Activity,
    val userInfo: UserInfo,
    val avatarView: ImageView,
    val nicknameView: TextView,
    val targetId: String,
    val subtitle: String,
    val unreadView: TextView
) : Runnable {

    override fun run() {
        ImageLoader.withActivity(activity)
                .load(if (TextUtils.isEmpty(userInfo.avatarThumbUrl)) "" else OssImageUrl(userInfo.avatarThumbUrl!!))
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView)
        nicknameView.text = userInfo.nickname
        RongIMClient.getInstance().getUnreadCount(
            Conversation.ConversationType.PRIVATE,
            targetId,
            MessageResultCallback(subtitle, unreadView, userInfo.nickname)
        )
        val popupManager = presenter.presenter
        try {
            // Add the popup to the window on first show, otherwise just refresh its layout
            if (popupManager.view.parent == null) {
                val params = WindowManager.LayoutParams()
                // 32 is FLAG_NOT_TOUCH_MODAL, so touches outside the popup reach the windows
                // behind it.
                params.flags = 32
                params.windowAnimations = R.style.II
                // Format -3 is TRANSLUCENT.
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.format = -3
                // Pins the popup to the top edge.
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                popupManager.windowManager.addView(popupManager.view, params)
            } else {
                popupManager.windowManager.updateViewLayout(popupManager.view, popupManager.view.layoutParams)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
