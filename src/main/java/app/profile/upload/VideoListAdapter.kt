/*
 * Binds profile video slots into upload rows in the same way as the photo adapter: canUploadMore
 * is derived from the paid count at construction and by refreshUploadLimit, and each bind reads it
 * together with isFeeMediaAllowed to decide whether pricing is offered. Rows get a price list, a
 * free badge or a coin label, and listeners built from the holder. The companion resets the
 * trailing add slot to an empty video placeholder and requests relation data for the signed-in
 * user.
 */
package app.profile.upload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.account.AccountUserInfoCallback
import app.databinding.VideoUploadBinding
import app.detail.presenter.GiftPanelCallback
import app.image.BaseBindingAdapter
import app.live.callbacks.CoinsInfo
import app.network2.SocialApi
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity

class VideoListAdapter(
    activity: ProfileEditActivity,
    list: ArrayList<MediaUpload>
) : BaseBindingAdapter<MediaUpload, VideoUploadBinding, VideoListAdapter.VideoViewHolder>(activity, list) {

    var listener: Listener? = null

    var showBadge = true

    /**
     * 是否还可以设置付费视频（付费视频少于3个）
     */
    var canUploadMore = true

    init {
        refreshUploadLimit(list)
    }

    override fun getLayoutId(): Int {
        return R.layout._item_profile_videos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = inflateBinding(parent) as VideoUploadBinding
        return VideoViewHolder(binding.root, binding)
    }

    fun refreshUploadLimit(list: ArrayList<MediaUpload>) {
        var paidCount = 0
        for (upload in list) {
            if (upload.coins > 0) {
                paidCount++
            }
        }
        // At most three paid videos: coins of [20, 0, 10, 30] give paidCount 3 and canUploadMore
        // false; any count of three or more gives false, and zero or negative coins count as free.
        canUploadMore = paidCount < 3
    }

    inner class VideoViewHolder(itemView: View, binding: VideoUploadBinding) : BaseBindingAdapter.BaseBindingViewHolder<MediaUpload, VideoUploadBinding>(itemView, binding) {
        /** The adapter this row belongs to. */
        val adapter: VideoListAdapter get() = this@VideoListAdapter

        override fun bind(context: Context, position: Int, viewType: Int, data: MediaUpload) {
            val mediaUpload = data as MediaUpload
            binding.videoUploadView.showState(mediaUpload.uploadType ?: "", mediaUpload.remoteUrl)
            binding.videoUploadView.setTag(position)
            binding.videoUploadView.enabled = false
            binding.videoUploadView.visible = true
            val allowed = MediaUpload.isFeeMediaAllowed() && canUploadMore
            binding.videoUploadView.uploading = allowed
            // uploadStatus follows allowed: it is -1 when pricing is available, and 0 when either
            // the flag or the paid cap blocks it.
            binding.videoUploadView.uploadStatus = if (allowed) -1 else 0
            binding.videoUploadView.videoPath = mediaUpload.remoteLargeUrl
            binding.videoUploadView.binding!!.addIcon.visibility = if (showBadge) View.VISIBLE else View.GONE
            binding.videoUploadView.callback = GiftPanelCallback(this, 2)
            binding.videoUploadView.listener = dispatch.ViewHolderHost(this)
            binding.videoUploadView.uploadStatusListener = VideoUploadListener(this)
            val itemList = binding.videoUploadView.pendingFiles
            // Price choices are set once per view, so a recycled row that already holds a list
            // keeps it. Video prices are free, 10, 20 and 30 coins, twice the photo steps.
            if (itemList == null || itemList.size <= 0) {
                binding.videoUploadView.pendingFiles = ArrayList<CoinsInfo>().also { list ->
                    list.add(CoinsInfo(0, "free"))
                    list.add(CoinsInfo(10, "10 coins"))
                    list.add(CoinsInfo(20, "20 coins"))
                    list.add(CoinsInfo(30, "30 coins"))
                }
            }
            val coins = mediaUpload.coins
            // The free badge and the coin label never show together: coins 20 hides the free badge
            // and shows "20", while 0 shows only the free badge.
            if (coins > 0) {
                binding.videoUploadView.binding!!.freeBadge.visibility = View.GONE
                binding.videoUploadView.binding!!.videoUploadView.visibility = View.VISIBLE
                binding.videoUploadView.binding!!.videoUploadView.setText("$coins")
            } else {
                binding.videoUploadView.binding!!.freeBadge.visibility = View.VISIBLE
                binding.videoUploadView.binding!!.videoUploadView.visibility = View.GONE
            }
        }
    }

    interface Listener {

    }

    companion object {

        @JvmStatic
        fun resetAddSlot(adapter: VideoListAdapter) {
            val source = adapter.items
            // Needs a non-empty list, since the last element is read as the add slot; its fields
            // are cleared in place and the same list is passed to updateItems.
            val lastItem = source[source.size - 1]
            lastItem.mediaId = ""
            lastItem.localPath = ""
            lastItem.mediaType = "video"
            lastItem.remoteUrl = ""
            lastItem.uploadType = "upload_before"
            adapter.updateItems(source)
        }

        @JvmStatic
        fun refreshUserProfile(adapter: VideoListAdapter) {
            // Throws if account info, user info or user id is missing, so call this only while an
            // account is loaded.
            val account = AccountManager.accountInfo!!
            val userInfo = account.userInfo!!
            val userId = userInfo.userId!!
            SocialApi.getUserRelation(userId, AccountUserInfoCallback(null))
        }
    }

}

const val VIEW_TYPE_VIDEO = 0
