/*
 * Feeds image URLs to a banner as full-size PhotoViews. A parallel selections list marks which
 * positions are drawn with an extra transform and enlarged. Each bind loads the URL through
 * ImageLoader with the shared options transform and tags the view with its position. It then
 * attaches ActionClickListener type 0, which reads that tag and forwards the click through
 * listener to a DetailPresenter.
 */
package app.media

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import app.bitmap.ImageTransform
import transformations.BlurTransformation
import app.imageload.ImageLoader
import com.lorsavio.meet.R
import com.pelrito.meet.widget.photoview.PhotoView
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(
    val context: Context,
    val options: ImageTransform,
    list: ArrayList<String>,
    val selections: ArrayList<Boolean>
) : BannerAdapter<String, ImageBannerAdapter.BannerViewHolder>(list) {

    /**
     * For a click to reach the detail view, this must be a RoomEventDispatcher, because
     * ActionClickListener casts it. When it is null, clicks do nothing.
     */
    var listener: OnBannerItemClickListener? = null

    class BannerViewHolder(val photoView: PhotoView) : RecyclerView.ViewHolder(photoView)

    /**
     * selections needs at least as many entries as the banner list, or indexing it throws.
     */
    override fun onBindView(holder: BannerViewHolder, data: String?, position: Int, size: Int) {
        val scale: Float
        // The selected item gets an extra transform and is enlarged from its top center
        if (selections[position]) {
            val builder = ImageLoader.with(context)
                .load(if (TextUtils.isEmpty(data)) "" else OssImageUrl(data!!))
                .placeholder(R.drawable._bg_app_icon_grep)
                .transform(BlurTransformation(25, 4), options)
            builder.into(holder.photoView)
            holder.photoView.pivotX = (holder.photoView.width / 2).toFloat()
            scale = 1.2f
            holder.photoView.scaleX = 1.2f
            // With pivotY at 0, the 1.2 scale keeps the top edge fixed and grows the image
            // downward and to both sides.
            holder.photoView.pivotY = 0.0f
        } else {
            val builder = ImageLoader.with(context)
                .load(if (TextUtils.isEmpty(data)) "" else OssImageUrl(data!!))
                .placeholder(R.drawable._bg_app_icon_grep)
                .transform(options)
            builder.into(holder.photoView)
            // Scale is reset on purpose because holders are recycled and may still carry the 1.2
            // scale of a selected item.
            scale = 1.0f
            holder.photoView.scaleX = 1.0f
        }
        holder.photoView.scaleY = scale
        /**
         * ActionClickListener reads this tag to learn which item was clicked.
         */
        holder.photoView.tag = position
        holder.photoView.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val photoView = PhotoView(parent?.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Clickable and focusable so that the listener set in onBindView receives taps.
            isClickable = true
            isFocusable = true
        }
        return BannerViewHolder(photoView)
    }

    interface OnBannerItemClickListener
}
