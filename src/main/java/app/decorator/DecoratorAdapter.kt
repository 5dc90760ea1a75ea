/*
 * Shows decorator thumbnails in a RecyclerView and reports taps on them through onItemClick. Each
 * view holder gets one MultiClickListener of kind 0 when it is created. That listener looks up the
 * holder's current position and reads the item from items. Because of this, reassigning items and
 * calling notifyDataSetChanged is enough to switch the list that is shown.
 */
package app.decorator

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import app.databinding.ItemImageBinding
import app.imageload.GlideRequests
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem

class DecoratorAdapter(var items: List<DecoratorItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((DecoratorItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = DecoratorViewHolder(
            ItemImageBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.metulive_item_decorator_dialog_decorator, parent, false)
            )
        )
        // The listener keeps this adapter and the holder, not a position, so a recycled holder
        // still reports the item it is bound to when tapped.
        holder.binding.rootView.setOnClickListener(MultiClickListener(0,this,holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as DecoratorViewHolder
        val item = items[position]

        // A null or empty thumbnailUrl loads an empty string instead of building an OssImageUrl,
        // so the !! only runs on non-empty URLs.
        GlideRequests.withView(vh.binding.imageView)
            .load(
                if (TextUtils.isEmpty(item.thumbnailUrl)) ""
                else OssImageUrl(item.thumbnailUrl!!)
            )
            .into(vh.binding.imageView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DecoratorViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.rootView)
}
