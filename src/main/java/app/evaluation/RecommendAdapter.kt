/*
 * Shows recommended broadcasters in a RecyclerView. Each row gets an avatar loaded through Glide
 * with a gender-based placeholder, plus the broadcaster name. onBindViewHolder stores the row
 * position in the item's tag and attaches an ActionClickListener of type 0, which reads that tag
 * and this adapter's listener to pass the clicked recommend on to the dialog.
 */
package app.evaluation

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.common.AppContextHolder
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.avatar.OssImageUrl
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.imageload.ImageOptions
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend

class RecommendAdapter(var items: List<Recommend>?) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Must be a TryAnotherDialogListener for clicks to work, because ActionClickListener casts it
     * to one; while it is null, clicks do nothing.
     */
    var listener: ItemClickListener? = null

    /**
     * Declares no methods, so it serves only as the listener's type; the cast in
     * ActionClickListener does the actual dispatch.
     */
    interface ItemClickListener

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recommendViewHolder = holder as RecommendViewHolder
        // items is asserted non-null here; getItemCount returns 0 for a null list, so binding runs
        // only when a list exists.
        val recommend: Recommend = items!![position]
        val avatar = recommend.avatar
        // Gender 1 picks the male placeholder, and any other value picks the female one.
        val emptyAvatar: BitmapDrawable = DrawableHelper.loadDrawable(
            if (recommend.gender == 1) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
        )
        // A null or empty avatar loads an empty string instead of an OssImageUrl, so the row falls
        // back to the placeholder.
        GlideRequests.withContext(AppContextHolder.context)
            .load(
                if (TextUtils.isEmpty(
                        avatar
                    )
                ) "" else OssImageUrl(avatar!!)
            )
            .placeholder(emptyAvatar)
            .apply(ImageOptions.defaultOptions())
            .into(recommendViewHolder.avatarView)
        // The tag holds the position at bind time; ActionClickListener reads it back as an Int.
        recommendViewHolder.itemView.tag = position
        recommendViewHolder.nameView.text = recommend.broadcasterName
        recommendViewHolder.itemView.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
    }

    override fun getItemCount(): Int {
        val items = this.items
        // A null list counts as 0 rows.
        return if (items == null) 0 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RecommendViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout._item_try_another_anchor,
                parent,
                false
            )
        )
    }

    class RecommendViewHolder(itemView: View) : ViewHolder(itemView) {
        var avatarView: AppCompatImageView = itemView.findViewById<View>(R.id.avatar) as AppCompatImageView
        var nameView: TextView = itemView.findViewById(io.rong.sight.R.id.name)

    }
}
