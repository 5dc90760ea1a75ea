/*
 * Binds the screen shown after a live room ends: the broadcaster's avatar and name, two fixed
 * titles and two clickable views. setItem and setActivity store their values and mark dirty bits.
 * executeBindings turns the item's broadcaster into images and text, and handleCallback answers
 * clicks routed through the two Callback objects by their codes. The bits in mDirtyFlags are 0x1
 * for the item, 0x2 for the activity and 0x4 for a full invalidate, and each change to them
 * happens under the object's lock.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import strings.StringResources
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomEndActivity
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuClientEventLog
import app.click.Callback
import app.image.bindImageFromUrl
import app.image.bindPlaceholderImage
import app.image.setDebouncedClickListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.chat2.ChatManager
import app.analytics.EventType

class LiveRoomEndBinding2 : LiveRoomEndBinding, Callback.CallbackListener {
    @NonNull
    val avatarView: ImageView
    /**
     * Code 2: the click that finishes the activity, opens the broadcaster's profile and logs an
     * event.
     */
    val profileCallback: Callback
    /**
     * Code 1: the click that only finishes the activity.
     */
    val closeCallback: Callback
    var mDirtyFlags: Long = -1L

    override fun setActivity(activity: LiveRoomEndActivity?) {
        this.mActivity = activity
        // Bit 0x2 is tested by no branch of executeBindings, so a new activity changes no views;
        // it is read only when a click reaches handleCallback.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setItem(roomInfo: SearchLiveRoomItem?) {
        this.mItem = roomInfo
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Nine slots; only slot 8, the recommend list, has an entry in sViewsWithIds.
     */
    constructor(@NonNull view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        Bindings.map(bindingComponent, view, 9, null, sViewsWithIds)
    ) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?,
        @NonNull view: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        view,
        bindings[4] as RoundedImageView?,
        bindings[6] as ImageButton?,
        bindings[2] as AppCompatImageView?,
        bindings[3] as TextView?,
        bindings[5] as TextView?,
        bindings[7] as TextView?
    ) {
        val recommendList = bindings[8] as RecyclerView?
        avatarImage.tag = null
        closeButton.tag = null
        iconImage.tag = null
        nameText.tag = null
        (bindings[0] as FrameLayout).tag = null
        // Slots 0 and 1 are cast to non-null types, so either view being absent throws here.
        avatarView = bindings[1] as ImageView
        avatarView.tag = null
        levelText.tag = null
        countText.tag = null

        view.setTag(R.id.dataBinding, this)
        // Created before invalidateAll so they already exist when executeBindings attaches them to
        // the two views.
        profileCallback = Callback(this, 2)
        closeCallback = Callback(this, 1)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val roomInfo: SearchLiveRoomItem? = mItem
        var gender: Int? = null
        var avatar: String? = null
        var nickname: String? = null
        var placeholder: String? = null
        // Mask 0x5 runs when the item changed (0x1) or on a full rebind (0x4). For example, gender
        // 1 picks the male file name. A null item or broadcaster leaves gender null, which
        // safeUnbox turns into 0, so the female file name is used and avatar and nickname stay
        // null.
        if (dirtyFlags and 0x5L != 0L) {
            val userInfo: UserInfo? = roomInfo?.broadcasterInfo
            if (userInfo != null) {
                gender = userInfo.gender
                avatar = userInfo.avatar
                nickname = userInfo.nickname
            }
            // gender 1 picks the male placeholder
            val isMale = ViewDataBinding.safeUnbox(gender) == 1
            // Bits 0x10 and 0x8 go only into the local copy, and no later check in this method
            // tests them.
            dirtyFlags = dirtyFlags or (if (isMale) 0x10L else 0x8L)
            placeholder = if (isMale) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
        }
        if (dirtyFlags and 0x5L != 0L) {
            // Both image views get the same avatar url; only avatarImage also gets the placeholder
            // name chosen above.
            bindPlaceholderImage(avatarImage, avatar, placeholder)
            avatarView.bindImageFromUrl(
                avatar, null, null, 0, null, false, null, true,
                null, null, null, 0.0f, 0.0f
            )
            // levelText receives the nickname, which is null when the item or broadcaster is null.
            TextViewBindingAdapter.setText(levelText, nickname)
        }

        // The click listeners and the two localized titles depend on no variable, so they hang on
        // the full-rebind bit 0x4 alone.
        if (dirtyFlags and 0x4L != 0L) {
            // closeButton carries profileCallback (code 2) and iconImage carries closeCallback
            // (code 1); handleCallback dispatches on these codes.
            closeButton.setDebouncedClickListener(profileCallback)
            iconImage.setDebouncedClickListener(closeCallback)
            TextViewBindingAdapter.setText(nameText, StringResources.getString("live_end_title"))
            TextViewBindingAdapter.setText(countText, StringResources.getString("you_may_like"))
        }
    }

    override fun handleCallback(code: Int) {
        when (code) {
            2 -> {
                // Code 2 reads the broadcaster from the activity's own roomInfo, not from mItem;
                // nothing happens when no activity is set or it has no broadcaster.
                val activity: LiveRoomEndActivity? = mActivity
                if (activity != null) {
                    val userInfo: UserInfo? =
                        activity.roomInfo.broadcasterInfo
                    if (userInfo != null) {
                        // Finishes the end screen before opening the profile, then logs a detail
                        // event whose extData1 is the broadcaster's userId, asserted non-null with
                        // !!.
                        activity.finish()
                        ChatManager.openUserProfile(userInfo)
                        val log = MetuClientEventLog()
                        log.event = "detail"
                        log.extData = "conversation"
                        log.extData1 = userInfo.userId!!
                        LogServer.instance.logByType(EventType.ClientEvent, log)
                    }
                }
            }
            1 -> {
                // Code 1 finishes the activity if one was set; with a null activity the click does
                // nothing.
                val activity: Activity? = mActivity
                activity?.finish()
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().also {
            it?.put(R.id.recommend_list, 8)
        }

    }
}
