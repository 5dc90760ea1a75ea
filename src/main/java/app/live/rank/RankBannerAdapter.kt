/*
 * Banner adapter for ranking activity labels. Each page shows a scrolling "Top N" title and an
 * icon loaded from the label's URL, and a tap passes the label to onLabelClick. The holder is
 * built by looking up four child views in turn, and it throws with the resource name of the first
 * one that is missing. The icon resource is chosen once per holder from labelType.
 */
package app.live.rank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import app.databinding.ItemBinding
import app.imageload.GlideRequests
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.RankActivityLabel
import com.youth.banner.adapter.BannerAdapter

class RankBannerAdapter(
    val labelType: Int,
    data: ArrayList<RankActivityLabel>
) : BannerAdapter<RankActivityLabel, RankBannerAdapter.RankBannerHolder>(data) {

    /**
     * Taps are ignored while this is null.
     */
    var onLabelClick: ((RankActivityLabel) -> Unit)? = null

    class RankBannerHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindView(
        holder: RankBannerHolder,
        data: RankActivityLabel,
        position: Int,
        size: Int
    ) {
        /**
         * The TextView has to be selected for its marquee to scroll; a repeat limit of -1 makes it
         * repeat without end.
         */
        holder.binding.title.isSelected = true
        holder.binding.title.marqueeRepeatLimit = -1
        holder.binding.title.text = "Top " + data.ranking
        GlideRequests.withView(holder.binding.image)
            .load(if (TextUtils.isEmpty(data.iconUrl)) "" else OssImageUrl(data.iconUrl!!))
            .into(holder.binding.image)
        /**
         * Set again on every bind so the listener always holds the label now shown in this holder.
         */
        holder.binding.root.setOnClickListener {
            onLabelClick?.invoke(data)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RankBannerHolder {
        val inflate =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.metulive_item_banner_activity_rank, parent, false)

        val id_layer_rank = R.id.layer_rank
        val id_tv_index = R.id.tv_index
        //記錄正在查找的id，找不到時用於錯誤訊息
        var missingId = R.id.iv_icon
        // Each lookup records its ID in missingId before it runs, so a null result can be traced
        // to the view that failed.
        val viewBinding: ItemBinding? = (ChildViews.d(R.id.iv_icon, inflate) as ImageView?)?.let { iv_icon ->
            missingId = R.id.iv_rank
            (ChildViews.d(R.id.iv_rank, inflate) as ImageView?)?.let { iv_rank ->
                missingId = id_layer_rank
                (ChildViews.d(id_layer_rank, inflate) as LinearLayout?)?.let {
                    missingId = id_tv_index
                    (ChildViews.d(id_tv_index, inflate) as TextView?)?.let { tv_index ->
                        ItemBinding(
                            inflate as ConstraintLayout,
                            iv_icon,
                            iv_rank,
                            tv_index
                        ).also {
                            when {
                                // A labelType of 1 picks the anchor icon; any other value picks
                                // the default icon.
                                labelType ==1 -> iv_icon.setImageResource(R.drawable.metulive_ic_popup_userinfo_activity_rank_anchor)
                                else -> iv_icon.setImageResource(R.drawable.metulive_ic_popup_userinfo_activity_rank)
                            }
                        }
                    }
                }
            }
        }
        // A null here means one of the nested lookups found no view.
        if (viewBinding == null)
            throw NullPointerException("Missing required view with ID: ${
            inflate.resources.getResourceName(missingId)
        }")

        return RankBannerHolder(viewBinding)
    }


}
