/*
 * A RecyclerView adapter that draws each received gift as a cell with its icon, a price-tier badge
 * and an xN count, reading from the list it was built with.
 */
package ui.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveGiftReceived
import app.imageload.ImageLoader

class GiftGridAdapter(val gifts: List<LiveGiftReceived?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.metulive_item_gift_gallery, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GiftViewHolder
        // Every entry must be non-null; a null gift throws a NullPointerException during this
        // bind.
        val gift = gifts[position]!!
        ImageLoader.withView(holder.icon).load(gift.icon).placeholder(R.drawable.metulive_ic_gift_gallery_placeholder).into(holder.icon)
        // The first match wins: giftType 1 gets the lucky badge whatever the price; otherwise a
        // price above 10000 gets the expensive badge, so 10001 is expensive while exactly 10000 or
        // a missing price gets the normal one.
        holder.typeIcon.setImageResource(when {
            (gift.giftType != null && gift.giftType == 1) -> R.drawable.metulive_ic_gift_gallery_type_lucky_step
            gift.price != null && gift.price!! > 10000L -> R.drawable.metulive_ic_gift_gallery_type_normal_step_expensive
            else -> R.drawable.metulive_ic_gift_gallery_type_normal_step
        })
        // A missing amount reads x0, and an amount of 12 reads x12.
        holder.countText.text = StringBuilder().append('x').append(gift.amount ?: 0).toString()
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once, when the holder is created, rather than on every bind.
         */
        val icon: ImageView = itemView.findViewById(R.id.iv_gift_icon)
        val typeIcon: ImageView = itemView.findViewById(R.id.iv_type)
        val countText: TextView = itemView.findViewById(R.id.tv_gift_count)
    }
}
