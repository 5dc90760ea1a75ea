/*
 * Binds profile photo slots into upload rows that show the upload state, a price picker and a coin
 * label. canUploadMore is computed from the paid count at construction and again by
 * refreshUploadLimit, and every bind reads it, so the paid state must be refreshed before rows
 * rebind. The companion helpers reset the trailing add slot and request relation data for the
 * signed-in user.
 */
package app.profile.upload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.account.AccountUserInfoCallback
import app.databinding.PhotoUploadBaseBinding
import app.image.BaseBindingAdapter
import app.live.callbacks.CoinsInfo
import app.live.recharge.EventCallback
import app.network2.SocialApi
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity

class PhotoListAdapter(
    activity: ProfileEditActivity,
    list: ArrayList<MediaUpload>
) : BaseBindingAdapter<MediaUpload, PhotoUploadBaseBinding, PhotoListAdapter.PhotoViewHolder>(activity, list) {

    var listener: Listener? = null

    var showBadge = true

    /**
     * 是否还可以设置付费照片（付费照片少于3张）
     */
    var canUploadMore = true

    init {
        refreshUploadLimit(list)
    }

    override fun getLayoutId(): Int {
        return R.layout._item_profile_photos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = inflateBinding(parent) as PhotoUploadBaseBinding
        return PhotoViewHolder(binding.root, binding)
    }

    fun refreshUploadLimit(list: ArrayList<MediaUpload>) {
        var paidCount = 0
        for (upload in list) {
            if (upload.coins > 0) {
                paidCount++
            }
        }
        // Three paid photos is the cap: coins of [0, 5, 10, 15] give paidCount 3, so canUploadMore
        // turns false; zero or negative coins count as free.
        canUploadMore = paidCount < 3
    }

    inner class PhotoViewHolder(itemView: View, binding: PhotoUploadBaseBinding) : BaseBindingAdapter.BaseBindingViewHolder<MediaUpload, PhotoUploadBaseBinding>(itemView, binding) {
        /** The adapter this row belongs to. */
        val adapter: PhotoListAdapter get() = this@PhotoListAdapter

        override fun bind(context: Context, position: Int, viewType: Int, data: MediaUpload) {
            val mediaUpload = data as MediaUpload
            binding.photoUpload.showUploadState(mediaUpload.uploadType ?: "", mediaUpload.remoteUrl)
            binding.photoUpload.setTag(position)
            binding.photoUpload.visible = false
            binding.photoUpload.showAddIcon = true
            // Pricing is offered only when isFeeMediaAllowed returns true and fewer than three
            // paid photos exist; uploadPosition is then -1, and 0 otherwise.
            val allowed = MediaUpload.isFeeMediaAllowed() && canUploadMore
            binding.photoUpload.uploading = allowed
            binding.photoUpload.uploadPosition = if (allowed) -1 else 0
            binding.photoUpload.uploadTag = mediaUpload.remoteLargeUrl
            binding.photoUpload.binding!!.addIcon.visibility = if (showBadge) View.VISIBLE else View.GONE
            binding.photoUpload.host = dispatch.ViewHolderHost(this)
            binding.photoUpload.listener = PhotoUploadListener(this)
            binding.photoUpload.callback = PhotoUploadListener(this)
            val itemList = binding.photoUpload.pendingItems
            // Price options are filled only when the view has none, so a recycled row keeps its
            // list and gets no duplicates; photo prices are free, 5, 10 and 15 coins.
            if (itemList == null || itemList.size <= 0) {
                binding.photoUpload.pendingItems = ArrayList<CoinsInfo>().also { list ->
                    list.add(CoinsInfo(0, "free"))
                    list.add(CoinsInfo(5, "5 coins"))
                    list.add(CoinsInfo(10, "10 coins"))
                    list.add(CoinsInfo(15, "15 coins"))
                }
            }
            val coins = mediaUpload.coins
            // A positive price shows the coin label with its amount, so coins 10 shows "10"; a
            // free photo hides the label.
            if (coins > 0) {
                binding.photoUpload.binding!!.photoUpload.visibility = View.VISIBLE
                binding.photoUpload.binding!!.coinsText.text = "$coins"
            } else {
                binding.photoUpload.binding!!.photoUpload.visibility = View.GONE
            }
        }
    }

    interface Listener {

    }

    companion object {

        @JvmStatic
        fun resetAddSlot(adapter: PhotoListAdapter) {
            val source = adapter.items
            // The last element is taken as the add slot, so the list must not be empty; its fields
            // are cleared in place to an empty photo placeholder, and the same list is passed to
            // updateItems.
            val lastItem = source[source.size - 1]
            lastItem.mediaId = ""
            lastItem.localPath = ""
            lastItem.mediaType = "photo"
            lastItem.remoteUrl = ""
            lastItem.uploadType = "upload_before"
            adapter.updateItems(source)
        }

        @JvmStatic
        fun refreshUserProfile(adapter: PhotoListAdapter) {
            // Each !! throws if account info, user info or user id is missing, so this must run
            // only while an account is loaded; the result goes to an AccountUserInfoCallback built
            // with null.
            val account = AccountManager.accountInfo!!
            val userInfo = account.userInfo!!
            val userId = userInfo.userId!!
            SocialApi.getUserRelation(userId, AccountUserInfoCallback(null))
        }
    }

}

const val VIEW_TYPE_PHOTO = 0
