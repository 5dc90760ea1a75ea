/*
 * Banner adapter that fills one inflated UserInfoBinding2 per ReachPendantInfo. Each page shows
 * the formatted credit followed by an icon span, the ranking text, and the avatar loaded through
 * ImageLoader.
 */
package reach

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.ReachPendantInfo
import com.youth.banner.adapter.BannerAdapter

import common.formatAmount

import app.databinding.UserInfoBinding2

import app.imageload.ImageLoader

import app.avatar.OssImageUrl

import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan

import java.util.ArrayList

class ReachPendantAdapter(dataList: ArrayList<ReachPendantInfo>) : BannerAdapter<ReachPendantInfo, ReachPendantAdapter.PendantViewHolder>(dataList) {

    class PendantViewHolder(@JvmField val binding: UserInfoBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PendantViewHolder {
        val binding = UserInfoBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return PendantViewHolder(binding)
    }

    override fun onBindView(holder: PendantViewHolder, data: ReachPendantInfo, position: Int, size: Int) {
        // with() returns the result of build(), so the span text is assigned in one step.
        holder.binding.infoText.text = with(LiveMsgSpanBuilder(holder.binding.root.context)) {
            // A null credit is shown as "0".
            appendText(data.credit?.formatAmount() ?: "0")
            // The icon is appended as a tail span after the amount.
            this.addTailSpan(ScaledDrawableSpan(
                    androidx.core.content.ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_live_charming_value),
                    0f, 0, 14, 0
                ))
            build()
        }

        holder.binding.nameText.text = data.rankingStr

        // A null or empty avatar is loaded as an empty string instead of an OssImageUrl, with no
        // placeholder set.
        val avatar = data.avatar
        ImageLoader.with(holder.binding.avatarImage)
            .load(if (avatar.isNullOrEmpty()) "" else OssImageUrl(avatar))
            .into(holder.binding.avatarImage)
    }
}
