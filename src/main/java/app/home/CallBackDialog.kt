/*
 * Builds and runs the call-back dialog for one user. showCallBackDialog inflates a layout into the
 * host ProfileDialog. It fills in the title, a gender-specific tip, a circular avatar and icons,
 * then wires the buttons. The video call button goes through the host's listener to showSheet, and
 * the close icon goes through ViewClickHandler type 0 to the host listener's cancelPending. Both
 * paths first finish and clear the activity stored on the host. showSheet then builds a Call and
 * hands it to VideoCallManager. The host is stored as CallBackHost, but every method casts it to
 * ProfileDialog, so the object passed in must be one.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.call.event.VideoCallManager
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.Call
import strings.StringResources
import tracking.Tracker

class CallBackDialog(context: Context, user: UserInfo, host: ProfileDialog) :
    ProfileDialogListener {
    private val host: CallBackHost = host
    private val user: UserInfo = user
    private val context: Context = context
    override fun onDismiss() {
    }

    /**
     * Finishing the host's stored activity and nulling it means a later showSheet or cancelPending
     * finds null and skips the finish.
     */
    override fun showSheet() {
        val holder = host as ProfileDialog
        val activity = holder.activity
        if (activity != null) {
            activity.finish()
            holder.activity = null
        }
        val call = Call()
        // The context given at construction must be an Activity, or this cast throws
        // ClassCastException when the call starts.
        call.activity = context as Activity
        call.toUserId = user.userId
        // The VIP price is used only when the account, its userInfo and isVip are all present and
        // true; for example, with no account loaded, the chain stops at the first null check and
        // user.unitPrice is used.
        call.unitPrice =
            if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null && AccountManager.accountInfo!!.userInfo!!.isVip) user.vipUnitPrice else user.unitPrice
        call.callSource = 9
        call.callType = 1
        VideoCallManager.SingletonHolder.instance.callUser(call)
    }

    override fun cancelPending() {
        val holder = host as ProfileDialog
        val activity = holder.activity
        if (activity != null) {
            activity.finish()
            holder.activity = null
        }
    }

    /**
     * Overwrites holder.user and holder.view, so every findViewById below reads from the freshly
     * inflated layout.
     */
    fun showCallBackDialog() {
        val holder = host as ProfileDialog
        holder.user = user
        holder.view = LayoutInflater.from(holder.context).inflate(R.layout._dialog_call_back, null)
        val titleView: TextView = holder.view.findViewById<TextView>(R.id.title_call_back)!!
        titleView.setText(StringResources.getString("call_back"))
        val textView: TextView = holder.view.findViewById<TextView>(R.id.call_him_tip)!!
        // gender is non-null asserted; a value of 1 picks the "him" text and the male placeholder,
        // and any other value picks the "she" text and the female one.
        val male = holder.user.gender!!.toInt() == 1
        textView.setText(StringResources.getString(if (male) "call_him_back" else "call_she_back"))
        holder.user.avatarThumbUrl
        val v = holder.view.findViewById<View>(R.id.avatar)!!
        val placeholder: BitmapDrawable =
            DrawableHelper.loadDrawable(if (male) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png")
        val requests = ImageLoader.with(holder.context)
        val avatarThumbUrl = holder.user.avatarThumbUrl
        // An empty or null avatarThumbUrl reaches the loader as an empty string and is not wrapped
        // in OssImageUrl.
        val url: Any =
            if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!)
        requests.load(url)
            .placeholder(placeholder)
            .apply(RequestOptions.circleCropTransform()).listener(
                DrawableLoadListener()
            )
            .into((v as AppCompatImageView))
        val callButton: View = holder.view.findViewById<View>(R.id.video_call_btn)!!
        callButton.setOnClickListener { holder.listener.showSheet() }
        val closeView: ImageView = holder.view.findViewById<ImageView>(R.id.close)!!
        closeView.setOnClickListener(ViewClickHandler(holder, 0))
        DrawableHelper.loadIntoView(closeView, "_ic_close_white.png")
        DrawableHelper.loadIntoView(
            holder.view.findViewById<ImageView>(R.id.iv_video_call)!!,
            "_ic_video_call_white.png"
        )
        val tipView: TextView = holder.view.findViewById<TextView>(R.id.tip)!!
        tipView.setText(StringResources.getString("connection_error"))
        // holder.activity is non-null asserted here, so building the dialog while the host has no
        // activity throws.
        holder.view.findViewById<View>(R.id.tip)!!.setBackground(DrawableHelper.createRoundedDrawable(holder.context, holder.activity!!.getColor(R.color.color_1A1A1A), 10))
        Tracker.Holder.INSTANCE.track(holder.context, holder.host)
    }
}
