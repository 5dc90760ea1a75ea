/*
 * Shows an ended live room as a card. It inflates SearchResultItemBinding into itself and wires
 * click handlers on the badge image and action button. setRoomInfo binds a room item and loads its
 * broadcaster's avatar blurred.
 */
package app.callback

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SearchResultItemBinding
import app.imageload.GlideRequests
import guardian.GuardianClickHandler
import transformations.BlurTransformation
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.SearchLiveRoomItem

class LiveRoomEndView(context: Context) : FrameLayout(context) {

    var onLiveRoomEndingViewClickListener: DialogActionListener? = null

    /** The same listener, under the name the badge's click handler reads. */
    val clickListener: DialogActionListener? get() = onLiveRoomEndingViewClickListener

    /**
     * 数据绑定对象
     */
    val binding: SearchResultItemBinding

    init {
        // Passing this as parent with attach true makes the inflated layout a child of this frame.
        binding = SearchResultItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.badgeImage.setOnClickListener(GuardianClickHandler(this,
            6
        ))
        binding.actionButton.setOnClickListener(com.facebook.login.h_2(this,
            6
        ))
    }


    /**
     * 设置主播信息
     */
    fun setRoomInfo(item: SearchLiveRoomItem?) {
        this.binding.item = item
        // A null item or missing broadcaster gives a null URL; a failed load shows the error
        // drawable instead.
        GlideRequests.withContext(context)
            .load(item?.broadcasterInfo?.avatar)
            .transform(BlurTransformation(16, 8))
            .error(R.drawable.lorsavio_item_image_load_bg)
            .into(this.binding.iconImage)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
