/*
 * RecyclerView adapter for rank history rows, backed by a mutable list that
 * HistoryResponseCallback clears and refills after dispatching a DiffUtil result. Each row shows a
 * rank icon loaded through Glide, a weekly or monthly rank label, a formatted credit value and the
 * cycle text. A first-place row gets its own text color and a shadow. RankDiffCallback compares
 * rows purely with equals.
 */
package app.activityrank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.avatar.OssImageUrl
import app.common.DisplayUtils
import app.imageload.GlideRequests

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.ActivityRankHistoryData

/**
 * FileName: RankHistoryAdapter
 */
class RankHistoryAdapter(data: ArrayList<ActivityRankHistoryData>) :
    RecyclerView.Adapter<RankHistoryAdapter.RankHistoryViewHolder>() {

    /**
     * This is the same list object passed to the constructor, not a copy, so the dialog's callback
     * mutates exactly what this adapter displays.
     */
    val items: MutableList<ActivityRankHistoryData> = data

    class RankHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivRank: ImageView = itemView.findViewById(R.id.iv_rank)
        val tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        val tvCharmingValue: TextView = itemView.findViewById(R.id.tv_charming_value)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)

        /**
         * Rounds only the bottom-right corner of layer_charm_time by 8dp, once per holder rather
         * than on every bind.
         */
        init {
            val layerCharmTime =
                itemView.findViewById<ShapeableImageView>(R.id.layer_charm_time)
            layerCharmTime.shapeAppearanceModel =
                layerCharmTime.shapeAppearanceModel.toBuilder()
                    .setBottomRightCorner(CornerFamily.ROUNDED, DisplayUtils.dp(8))
                    .build()
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.metulive_item_activity_rank_history, parent, false)
        return RankHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RankHistoryViewHolder, position: Int) {

        val data = items[position]

        // 使用Glide加载排名图标
        val iconUrl = data.iconUrl
        (GlideRequests.withView(holder.ivRank)).load(if(TextUtils.isEmpty(iconUrl)) "" else OssImageUrl(iconUrl!!)).into(holder.ivRank)

        // A type of 2 gives a monthly label and any other value a weekly one; for example, type 1
        // with ranking 3 shows "Weekly Top3".
        val rankText = (if(data.type == 2) "Monthly Top" else "Weekly Top") + data.ranking
        holder.tvRank.text = rankText
        // Both branches set the color and the shadow because holders are recycled; without the
        // else branch, a row reused from a first-place item would keep its highlight.
        if(data.ranking == 1) {
            holder.tvRank.apply {
                setTextColor(0XFFFBD249.toInt())
                setShadowLayer(
                    2f, 0f, 2f,
                    0xE6FFFFFF.toInt()
                )
            }
        } else {
            holder.tvRank.apply {
                setTextColor(0XFFFFFFFF.toInt())
                setShadowLayer(
                    0f, 0f, 0f,
                    0
                )
            }
        }
        // A null credit sets the text to null, which leaves the view empty.
        holder.tvCharmingValue.text = data.credit?.let { DisplayUtils.formatCredit(it) }
        holder.tvTime.text = data.activityCyclesText

    }

    override fun getItemCount() = items.size

    class RankDiffCallback(
        private val oldList: List<ActivityRankHistoryData>,
        private val newList: List<ActivityRankHistoryData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Because identity and contents both use equals, an item whose fields change is reported
         * as a removal plus an insertion rather than as a change.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newList[newPos] // 简单对象用equals，复杂对象用唯一id
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newList[newPos]
    }

}
