/*
 * Shows a user's media thumbnails in a RecyclerView and also acts as a banner Indicator, so the
 * banner's page changes move a white selection border between thumbnails. Locked media are drawn
 * blurred with a lock icon, and unlocked ones are drawn plain. onBindViewHolder records each bound
 * holder in holders by position, and onPageSelected looks up the old and new holders there, using
 * currentPosition to know which border to clear. Clicks and page selections go to the
 * PictureSelectListener, and page selections carry the page's coins and lock flag.
 */
package app.click2

import app.avatar.OssImageUrl
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.detail.mvp.DetailActivity
import com.pelrito.meet.biz.entity.Media
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator
import app.imageload.DrawableHelper
import transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.ArrayList
import java.util.HashMap

class PictureAdapter(
    context: DetailActivity,
    mediaList: ArrayList<Media>,
    listener: PictureSelectListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Indicator {
    private var context: Context
    @JvmField var listener: PictureSelectListener
    var mediaList = ArrayList<Media>()
    var holders = HashMap<Int, PictureViewHolder>()
    private var indicatorConfig = IndicatorConfig()
    private var currentPosition = 0

    interface PictureSelectListener {
        /**
         * 图片点击回调
         */
        fun onPictureClicked(position: Int)

        fun onPageSelected2(coins: Int, isLock: Boolean)
    }

    init {
        this.context = context
        this.listener = listener
        this.mediaList.addAll(mediaList)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PictureViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout._item_detail_picture, group, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PictureViewHolder
        val media = mediaList[position]
        // Locked media get the lock icon and a blurred bitmap. An empty thumbUrl loads an empty
        // string instead of being wrapped in OssImageUrl.
        if (media.isLock) {
            holder.lockIcon.setVisibility(View.VISIBLE)
            Glide.with(context)
                .asBitmap()
                .load(if (TextUtils.isEmpty(media.thumbUrl)) "" else OssImageUrl(media.thumbUrl))
                .transform(BlurTransformation(25, 4), CenterCrop())
                .into(holder.image)
        } else {
            holder.lockIcon.setVisibility(View.GONE)
            Glide.with(context)
                .load(if (TextUtils.isEmpty(media.thumbUrl)) "" else OssImageUrl(media.thumbUrl))
                .transform(CenterCrop())
                .into(holder.image)
        }
        // The border is set on every bind, so a rebound row always reflects the current selection.
        if (position == currentPosition) {
            holder.setBorderSelected(true)
        } else {
            holder.setBorderSelected(false)
        }
        // The lambda captures the position at bind time, and that value is what the listener
        // receives.
        holder.itemView.setOnClickListener { listener.onPictureClicked(position) }
        holders[position] = holder
    }

    override fun getIndicatorConfig(): IndicatorConfig {
        return indicatorConfig
    }

    override fun getIndicatorView(): View {
        return View(context)
    }

    override fun onPageChanged(i: Int, i1: Int) {
        indicatorConfig.setIndicatorSize(i)
        indicatorConfig.setCurrentPosition(i1)
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
    override fun onPageSelected(position: Int) {
        // Returns early when fewer holders have been recorded than the position needs. For
        // example, with rows 0 to 2 bound, holders.size is 3, so page 3 is ignored without
        // changing currentPosition or notifying the listener.
        if (holders.size <= position) return
        indicatorConfig.setCurrentPosition(position)
        // The old border is cleared before the new one is set, so when position equals
        // currentPosition the row still ends up selected.
        holders[currentPosition]!!.setBorderSelected(false)
        holders[position]!!.setBorderSelected(true)
        currentPosition = position
        listener.onPageSelected2(
            mediaList[position].coins,
            mediaList[position].isLock
        )
    }

    override fun onPageScrollStateChanged(i: Int) {}
    class PictureViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: RoundedImageView
        val lockIcon: ImageView

        fun setBorderSelected(selected: Boolean) {
            // -0x1 is 0xFFFFFFFF, opaque white; 0 is fully transparent.
            if (image != null) image.setBorderColor(if (selected) -0x1 else 0)
        }

        init {
            // Keeps this holder out of the recycled pool, so a holder stored in holders is not
            // handed to another position.
            setIsRecyclable(false)
            image = itemView.findViewById<View>(com.facebook.R.id.image) as RoundedImageView
            lockIcon = itemView.findViewById<View>(R.id.iv_lock) as ImageView
            DrawableHelper.loadIntoView(lockIcon, "_ic_lock_small.png")
        }

        fun loadThumb(media: Media) {
            lockIcon.setVisibility(View.GONE)
            Glide.with(itemView.context)
                .load(if (TextUtils.isEmpty(media.thumbUrl)) "" else OssImageUrl(media.thumbUrl))
                .transform(CenterCrop())
                .into(image)
        }

        companion object {
            /** An unlocked photo's thumbnail: shown plain, without the lock. */
            @JvmStatic
            fun bindLockState(holder: PictureViewHolder?, media: Media) {
                // A null holder is skipped.
                holder?.loadThumb(media)
            }
        }
    }
}
