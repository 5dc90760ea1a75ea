/*
 * RecyclerView adapter for ranking rows. It copies the given list once in init, so later changes
 * to the caller's list do not show. Each bind sets the rank number, the nickname and a
 * circle-cropped avatar, and it gives the signed-in user's own row a different background. A row
 * click listener is attached only while female is true, and female also picks which default avatar
 * image is shown.
 */
package app.rank

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import com.bumptech.glide.request.RequestOptions
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.RankData

class RankAdapter(var female: Boolean, var context: Context, list: ArrayList<RankData>) :
    RecyclerView.Adapter<RankAdapter.RankViewHolder>() {

    /**
     * The adapter's own copy, and the only source for binding and counting.
     */
    val rankList = ArrayList<RankData>()

    init {
        rankList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        return RankViewHolder(
            LayoutInflater.from(context).inflate(R.layout._item_rank, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val rankData: RankData = rankList[position]
        if (female) {
            // When female is false, bind attaches no listener.
            holder.itemView.setOnClickListener(RankDataClickListener(rankData))
        }
        // Falls back to an empty string when there is no account or user info, so the id
        // comparison below always has a value to compare.
        val selfId = if (AccountManager.accountInfo?.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else ""

        // The signed-in user's own row gets a lighter background
        if (TextUtils.equals(rankData.userId, selfId)) {
            holder.rootLayout.setBackgroundResource(R.color.color_3C3C3C)
        } else {
            holder.rootLayout.setBackgroundResource(R.color.color_1A1A1A)
        }
        holder.sortView
            .setText(rankData.sort.toString())
        holder.nameView.text = rankData.nickname
        GlideRequests.withContext(context)
            .load(
                if (TextUtils.isEmpty(rankData.avatar)) "" else OssImageUrl(
                    rankData.avatar!!
                )
            )
            .placeholder(
                DrawableHelper.loadDrawable(if (female) "_match_headimg_female_default.png" else "_match_headimg_male_default.png")
            )
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarView)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on every bind.
     */
    inner class RankViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var avatarView: ImageView = view.findViewById(R.id.iv_avatar)

        var sortView: TextView = view.findViewById(R.id.tv_sort)
        var nameView: TextView = view.findViewById(R.id.tv_name)
        var rootLayout: RelativeLayout = view.findViewById(R.id.root)

    }

}
