/*
 * Binds gift entries to rows that show an icon and an "x" count. Gift ids that GiftModel marks as
 * special load a remote thumbnail through ImageLoader. Other ids look up a GiftDisplay whose
 * imageId names a mipmap resource, and that resource is resolved at runtime as the row's
 * background.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import app.gift2.GiftModel
import app.imageload.ImageLoader
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.gift.GiftDisplay

class GiftAdapter(gifts: List<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list passed in becomes an empty one.
     */
    var gifts: List<String>? = gifts ?: ArrayList()
    val app: App = App.instance!!
    val giftDisplays: HashMap<String, GiftDisplay> = GiftDisplay.giftDisplay

    class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.gift_ic)
        val count: TextView = view.findViewById(R.id.gift_count)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GiftViewHolder
        // Items have the form "giftId:count"
        val item = gifts!![position].split(":")

        // Each entry needs a part after the colon, or item[1] throws. For example, "12:3" shows x3
        // and gift id 12.
        viewHolder.count.text = "x" + item[1]

        val giftId = item[0]
        if (GiftModel.isSpecialGift(giftId)) {
            val gift = GiftModel.findGift(giftId)
            // A special gift with no thumbnail path gives an empty url, so no load is started.
            val url = gift?.iconThumbPath ?: ""
            if (url.isNotEmpty()) {
                ImageLoader.with(viewHolder.icon)
                    .load(if (url.isEmpty()) "" else OssImageUrl(url))
                    .into(viewHolder.icon)
            }
        } else {
            val display = giftDisplays[giftId]
            // Clears any foreground drawable that a recycled row may still hold, because the
            // mipmap is applied as a background instead.
            viewHolder.icon.setImageDrawable(null)
            if (display != null) {
                // getIdentifier returns 0 when the name is not a mipmap in this package.
                // setBackgroundResource treats 0 as removing the background.
                val resId = app.resources.getIdentifier(display.imageId, "mipmap", app.packageName)
                viewHolder.icon.setBackgroundResource(resId)
            }
        }
    }

    override fun getItemCount(): Int = gifts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout._item_detail_gifts, parent, false)
        return GiftViewHolder(view)
    }
}
