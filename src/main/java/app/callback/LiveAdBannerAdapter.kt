/*
 * Feeds the live room's ad banner. Each page inflates an IconBaseBinding and loads the entry's
 * picPath with centre crop. Clicks go through a MultiClickListener that receives this adapter and
 * the entry.
 */
package app.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.decorator.MultiClickListener
import app.databinding.IconBaseBinding
import app.imageload.GlideRequests
import com.pelrito.meet.biz.live.LiveAdData
import com.youth.banner.adapter.BannerAdapter

/**
 * 直播间挂件轮播的适配器，展示 LiveAdData 的图片并处理点击。
 */
class LiveAdBannerAdapter : BannerAdapter<LiveAdData, BindingViewHolder>(null) {
    /**
     * Set from outside; nothing in this class calls it.
     */
    var listener: LiveAdListener? = null

    override fun onBindView(holder: BindingViewHolder?, data: LiveAdData, position: Int, size: Int) {
        // A null holder is skipped without binding.
        holder?.let {
            val glideApp = GlideRequests.withContext(it.itemView.context)
            glideApp.load(data?.picPath).centerCrop().into(it.binding.iconView)
            it.binding.iconView.setOnClickListener(MultiClickListener(2, this, data))
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BindingViewHolder {
        // parent must be non-null or !! throws. attachToParent is false because the banner adds
        // the returned view itself.
        val binding = IconBaseBinding.inflate(LayoutInflater.from(parent!!.context),  parent, false)
        return BindingViewHolder(binding.root, binding)
    }

    init {
        // The superclass is given null, so an empty list is installed before any data arrives.
        setDatas(ArrayList())
    }
}
