/*
 * Feeds a banner whose pages each show up to eight gifts: each data item is one page's gift list,
 * drawn into the eight fixed image and text slots of one inflated layout. onCreateHolder looks up
 * the slots once per holder. onBindView blanks all eight slots, then gives one slot per gift its
 * picture, coin price and click handler. Taps go through GiftClickListener, which reads the
 * adapter's clickListener at tap time.
 */
package app.gift2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.gift.GiftSend
import com.youth.banner.adapter.BannerAdapter
import app.avatar.OssImageUrl
import app.imageload.ImageRequestManager

class GiftBannerAdapter(datas: ArrayList<List<GiftSend>>) : BannerAdapter<List<GiftSend>, GiftBannerAdapter.GiftSlotHolder>(datas) {

    /**
     * Set from outside to receive taps on a gift; while it is null, taps do nothing.
     */
    @JvmField var clickListener: OnGiftClickListener? = null

    interface OnGiftClickListener {
        fun onGiftClick(gift: GiftSend)
    }

    /**
     * Holds the eight image/text pairs of one page; onCreateHolder fills every lateinit field
     * before returning the holder, so binding never sees them unset.
     */
    class GiftSlotHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var image1: AppCompatImageView
        lateinit var text1: AppCompatTextView
        lateinit var image2: AppCompatImageView
        lateinit var text2: AppCompatTextView
        lateinit var image3: AppCompatImageView
        lateinit var text3: AppCompatTextView
        lateinit var image4: AppCompatImageView
        lateinit var text4: AppCompatTextView
        lateinit var image5: AppCompatImageView
        lateinit var text5: AppCompatTextView
        lateinit var image6: AppCompatImageView
        lateinit var text6: AppCompatTextView
        lateinit var image7: AppCompatImageView
        lateinit var text7: AppCompatTextView
        lateinit var image8: AppCompatImageView
        lateinit var text8: AppCompatTextView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): GiftSlotHolder {
        // parent is nullable in the base signature but required here, and the layout must contain
        // img_1 to img_8 and tv_1 to tv_8.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout._item_gift_list, parent, false)
        val holder: GiftSlotHolder = GiftSlotHolder(view)
        holder.image1 = view.findViewById(R.id.img_1)
        holder.text1 = view.findViewById(R.id.tv_1)
        holder.image2 = view.findViewById(R.id.img_2)
        holder.text2 = view.findViewById(R.id.tv_2)
        holder.image3 = view.findViewById(R.id.img_3)
        holder.text3 = view.findViewById(R.id.tv_3)
        holder.image4 = view.findViewById(R.id.img_4)
        holder.text4 = view.findViewById(R.id.tv_4)
        holder.image5 = view.findViewById(R.id.img_5)
        holder.text5 = view.findViewById(R.id.tv_5)
        holder.image6 = view.findViewById(R.id.img_6)
        holder.text6 = view.findViewById(R.id.tv_6)
        holder.image7 = view.findViewById(R.id.img_7)
        holder.text7 = view.findViewById(R.id.tv_7)
        holder.image8 = view.findViewById(R.id.img_8)
        holder.text8 = view.findViewById(R.id.tv_8)
        return holder
    }

    override fun onBindView(holder: GiftSlotHolder, data: List<GiftSend>, position: Int, size: Int) {
        // Holders are reused across pages, so all slots are blanked first; a last page with 3
        // gifts then leaves slots 4 to 8 empty instead of showing the previous page's gifts.
        holder.image1.setImageDrawable(null)
        holder.text1.text = ""
        holder.image2.setImageDrawable(null)
        holder.text2.text = ""
        holder.image3.setImageDrawable(null)
        holder.text3.text = ""
        holder.image4.setImageDrawable(null)
        holder.text4.text = ""
        holder.image5.setImageDrawable(null)
        holder.text5.text = ""
        holder.image6.setImageDrawable(null)
        holder.text6.text = ""
        holder.image7.setImageDrawable(null)
        holder.text7.text = ""
        holder.image8.setImageDrawable(null)
        holder.text8.text = ""
        // This position is the slot index inside the page and hides the page position parameter;
        // indexes past 7 fall to else and are skipped, so at most eight gifts show.
        for (position in data.indices) {
            val gift = data[position]

            val image: AppCompatImageView
            val text: TextView
            when (position) {
                0 -> {
                    image = holder.image1
                    text = holder.text1
                }
                1 -> {
                    image = holder.image2
                    text = holder.text2
                }
                2 -> {
                    image = holder.image3
                    text = holder.text3
                }
                3 -> {
                    image = holder.image4
                    text = holder.text4
                }
                4 -> {
                    image = holder.image5
                    text = holder.text5
                }
                5 -> {
                    image = holder.image6
                    text = holder.text6
                }
                6 -> {
                    image = holder.image7
                    text = holder.text7
                }
                7 -> {
                    image = holder.image8
                    text = holder.text8
                }
                else -> continue
            }

            if (gift != null) {
                // Special gifts get a remote thumbnail through Glide; a null code is checked as an
                // empty string, which is never special.
                if (GiftModel.isSpecialGift(gift.code ?: "")) {
                    val iconPath = gift.iconThumbPath
                    if (!TextUtils.isEmpty(iconPath)) {
                        // An empty path skips loading, and any exception while starting the load
                        // is caught, leaving the slot as blanked above.
                        try {
                            (Glide.with(image) as ImageRequestManager)
                                .load(if (TextUtils.isEmpty(iconPath)) "" else OssImageUrl(iconPath!!))
                                .into(image)
                        } catch (e: Exception) {}
                    }
                } else {
                    // Other gifts show a bundled mipmap found by name at run time, so their code
                    // must be a key in giftDisplayMap, as GiftModel's normal-gift filter ensures
                    // for the list it builds.
                    val imageId = GiftModel.giftDisplayMap[gift.code]!!.imageId
                    image.setImageResource(App.instance!!.resources.getIdentifier(imageId, "mipmap", App.instance!!.packageName))
                }
            }
            image.setOnClickListener(GiftBannerAdapter.GiftClickListener(this, gift))
            text.text = gift!!.coinPrice.toString()
        }
    }

    /**
     * 点击事件
     */
    private class GiftClickListener constructor(private val adapter: GiftBannerAdapter, private val gift: GiftSend?) :
            View.OnClickListener {

        /**
         * Reads clickListener at tap time, so replacing it affects pages that are already bound.
         */
        override fun onClick(view: View) {
            adapter.clickListener?.onGiftClick(gift!!)
        }
    }
}
