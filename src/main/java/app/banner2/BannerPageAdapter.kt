/*
 * Supplies the pages of a banner carousel, one full-size ImageView for each BannerEntity. Glide
 * loads each picture into its view, and a BannerClickListener is attached so a tap is routed by
 * that banner's type.
 */
package app.banner2

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.biz.banner.bean.BannerEntity
import com.youth.banner.adapter.BannerAdapter

class BannerPageAdapter(val banners: ArrayList<BannerEntity>) :
    BannerAdapter<BannerEntity, BannerPageAdapter.BannerViewHolder>(banners) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            // The image fills the page in both directions, stretched by FIT_XY.
            setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        entity: BannerEntity,
        position: Int,
        size: Int
    ) {
        // An empty or null pic loads an empty string instead, so OssImageUrl is only built once
        // the text check has passed and the !! cannot meet null.
        Glide.with(holder.imageView.context)
            .load(if (TextUtils.isEmpty(entity.pic)) {
                ""
            }else {
                OssImageUrl(entity.pic!!)
            })
            .placeholder(R.drawable._banner_loading)
            .into(holder.imageView)
        // A new listener is set on every bind because holders are reused across positions, so the
        // listener always carries the entity bound last.
        holder.imageView.setOnClickListener(BannerClickListener(entity, holder))
    }

    class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)
}
