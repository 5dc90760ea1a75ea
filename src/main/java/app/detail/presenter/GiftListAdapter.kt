/*
 * Shows received gifts in a RecyclerView. Each row is inflated from one layout, then bound with
 * the gift's amount prefixed by "X", and Glide loads the gift's icon into the row's ImageView.
 */
package app.detail.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveGiftReceived

/** Lists received gifts with their icon and count. */
class GiftListAdapter(gifts: List<LiveGiftReceived>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Assigning a new list does not notify the adapter, so the rows change only after a notify call
   * on it.
   */
  var gifts: List<LiveGiftReceived> = gifts
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = holder as GiftViewHolder
    val liveGiftReceived = gifts[position]
    holder.count.setText("X" + liveGiftReceived.amount)
    Glide.with(holder.icon).load(liveGiftReceived.icon).into(holder.icon)
  }

  override fun getItemCount(): Int = gifts.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_detail_gifts, parent, false)
    return GiftViewHolder(inflate)
  }

  class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var icon: ImageView = itemView.findViewById<ImageView>(R.id.gift_ic)
    var count: TextView = itemView.findViewById<TextView>(R.id.gift_count)
  }
}
