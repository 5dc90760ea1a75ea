/*
 * Binds Media items to rows that show a cover plus either a coin price (locked) or a play badge
 * (unlocked). Covers load through ImageLoader with BitmapTransform(25). A ConnectingEventListener
 * receives the adapter, holder, position and media for each load. Cover clicks go to
 * ProfileClickListener type 0, which reads the position tag and, through itemListener cast to
 * ListCallback, passes the item to its owner's detail view.
 */
package app.media

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import app.bitmap.BitmapTransform
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.imageload.ImageOptions
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.Media
import java.util.concurrent.ConcurrentHashMap

class MediaAdapter(medias: ArrayList<Media>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list passed in becomes an empty one.
     */
    var medias: List<Media>? = medias ?: ArrayList()
    var lockStates: ConcurrentHashMap<Int, Int>? = null
    /**
     * ProfileClickListener casts this to ListCallback, so only a ListCallback makes cover clicks
     * work. When it is null, clicks do nothing.
     */
    var itemListener: MediaAdapterCallback? = null
    var callback: MediaItemListener? = null

    interface MediaAdapterCallback

    interface MediaItemListener {
        fun onItemClick(position: Int, media: Media)
        fun onCancel()
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AppCompatImageView = view.findViewById(R.id.image_bg)
        val lockIcon: AppCompatImageView = view.findViewById(R.id.iv_lock)
        val playIcon: AppCompatImageView = view.findViewById(R.id.image_play_ic)
        val chargeLayout: View = view.findViewById(R.id.ll_charge)
        val playLayout: View = view.findViewById(R.id.ll_play)
        val chargeText: TextView = view.findViewById(R.id.tv_charge)

        /**
         * These icons are the same for every item, so they are set once per holder rather than on
         * each bind.
         */
        init {
            DrawableHelper.loadIntoView(lockIcon, "_ic_lock_middle.png")
            DrawableHelper.loadIntoView(playIcon, "_ic_play_white.png")
            val coinDrawable = DrawableHelper.loadDrawable("_ic_coins.png")
            // The coin drawable sits at the start of the price text, sized to its intrinsic
            // bounds.
            chargeText.setCompoundDrawablesWithIntrinsicBounds(coinDrawable, null, null, null)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MediaViewHolder
        val media = medias!![position]

        // Both branches set the visibility of both layouts because a recycled holder keeps
        // whatever state the previous item left.
        if (media.isLock) {
            viewHolder.chargeLayout.visibility = View.VISIBLE
            viewHolder.chargeText.text = media.coins.toString()
            viewHolder.playLayout.visibility = View.GONE
        } else {
            viewHolder.chargeLayout.visibility = View.GONE
            viewHolder.playLayout.visibility = View.VISIBLE
        }

        val thumbUrl = media.thumbUrl
        // An empty or null thumbUrl loads an empty string instead of being wrapped in OssImageUrl.
        ImageLoader.with(viewHolder.cover.context)
            .load(if (TextUtils.isEmpty(thumbUrl)) "" else OssImageUrl(thumbUrl!!))
            .placeholder(R.drawable._glide_image_loading_anim)
            .apply(ImageOptions().transform(BitmapTransform(25)))
            .listener(ConnectingEventListener(this, viewHolder, position, media))
            .into(viewHolder.cover)

        // ProfileClickListener reads this tag as the position, so it is refreshed on every bind.
        viewHolder.cover.tag = position
        viewHolder.cover.setOnClickListener(ProfileClickListener(this, 0))
    }

    override fun getItemCount(): Int = medias?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout._item_video, parent, false)
        return MediaViewHolder(view)
    }
}
