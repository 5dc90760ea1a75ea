/*
 * RecyclerView adapter that shows one circle-cropped avatar per Recommend. The placeholder is
 * chosen by gender, and taps are handled by a PayClickListener that reads the position from the
 * view's tag. recommends may be null, and the adapter then shows no items.
 */
package recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend

import app.imageload.ImageLoader
import image.drawable

import app.listener.PayClickListener

import app.avatar.OssImageUrl

import java.util.ArrayList

class RecommendAdapter(recommends: ArrayList<Recommend>?) : RecyclerView.Adapter<RecommendAdapter.AvatarViewHolder>() {
    class AvatarViewHolder(@NonNull itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField var avatarView: AppCompatImageView = itemView.findViewById(R.id.avatar)
    }

    @JvmField var recommends: List<Recommend>? = null
    @JvmField var listener: OnAvatarClickListener? = null

    /**
     * The list is kept as passed, not copied, and null is allowed.
     */
    init {
        this.recommends = recommends
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val root: View =
            LayoutInflater.from(parent.context).inflate(R.layout._item_recommend_anchor_avatar, parent, false)

        return AvatarViewHolder(root)
    }

    override fun onBindViewHolder(@NonNull holder: AvatarViewHolder, position: Int) {
        // getItemCount() returns 0 for a null list, so binding runs only while recommends is set.
        val item = recommends!![position]

        // Gender 1 selects the male default, and any other value, null included, selects the
        // female one.
        val defaultAvatarRes = if (item.gender == 1) "_head_nor_male_140x140.png".drawable() else "_head_nor_famale_140x140.png".drawable()
        val avatar = item.avatar
        // A null or empty avatar is loaded as an empty string, so the placeholder stays visible.
        ImageLoader.with(holder.avatarView.context)
                .load(if (avatar.isNullOrEmpty()) "" else OssImageUrl(avatar))
                .placeholder(defaultAvatarRes)
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(holder.avatarView)

        // the click handler reads the adapter position from the tag
        holder.avatarView.tag = position
        // A new listener is set on each bind, so a recycled view always gets the position written
        // just above.
        holder.avatarView.setOnClickListener(PayClickListener(this, 3))
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return recommends?.size ?: 0
    }

    interface OnAvatarClickListener {
    }
}
