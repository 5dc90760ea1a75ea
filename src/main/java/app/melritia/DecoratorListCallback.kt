/*
 * Sorts a user's decorator list from the server by decoratorType and fills the dialog's decoration
 * views: tag images, one animated rank, up to three badge icons, a message background and up to
 * three gallery items. Badges and uncategorised decorators are appended to the lists passed in by
 * the caller, so their contents build up across responses, while the other groups live only for
 * one response. The message background is fetched as a bitmap through Glide with
 * DecoratorBitmapListener, so it arrives after this method returns.
 */
package app.melritia

import android.view.ViewGroup
import android.widget.ImageView
import app.common.dpToPx
import app.common.isSuccess
import app.common.loadSvga
import app.common.loadUrl
import app.common.nonEmptyOrNull
import app.image.setVisibleOrGone
import app.network2.BaseResponseHandler
import com.bumptech.glide.Glide
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.network.BaseResponse

class DecoratorListCallback(
    private val holder: MelriTiaDialog,
    private val badges: ArrayList<DecoratorItem>,
    private val otherDecorators: ArrayList<DecoratorItem>,
    ) : BaseResponseHandler<Any?>() {

    override fun onResponse(rsp: Any?) {
        val response: BaseResponse<List<DecoratorItem>>? = rsp as BaseResponse<List<DecoratorItem>>?
        super.onResponse(response)
        if (isSuccess(response)) {
            response!!.data?.let { data ->
                val svgaRanks = mutableListOf<DecoratorItem>()
                val tags = mutableListOf<DecoratorItem>()
                val msgBgs = mutableListOf<DecoratorItem>()

                // Types 8, 7 and 10 are kept only when isExpired is exactly false, so a null flag
                // drops them; type 6 badges and every other type are kept whatever their expiry.
                data.forEach { decorator ->
                    when (decorator.decoratorType) {
                        8 -> {
                            if (decorator.isExpired == false) {
                                svgaRanks.add(decorator)
                            }
                        }
                        6 -> {
                            badges.add(decorator)
                        }
                        7 -> {
                            if (decorator.isExpired == false) {
                                tags.add(decorator)
                            }
                        }
                        10 -> { //背景
                            if (decorator.isExpired == false) {
                                msgBgs.add(decorator)
                            }
                        }
                        else -> {
                            otherDecorators.add(decorator)
                        }
                    }
                }

                //Tags
                tags.nonEmptyOrNull()?.let {
                    if (it.isNotEmpty()) {
                        // One MarginLayoutParams instance, 16dp tall with 4dp end and bottom
                        // margins, is shared by every tag image added below.
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dpToPx(16).toInt()
                        )
                        layoutParams.marginEnd = dpToPx(4).toInt()
                        layoutParams.bottomMargin = dpToPx(4).toInt()
                        it.forEach { decoratorBean ->
                            val imageView = ImageView(holder.context)
                            imageView.loadUrl(decoratorBean.sourceUrl)
                            holder.binding.tagsLayout.addView(imageView, layoutParams)
                        }
                    }
                }

                run {
                    val first = svgaRanks.firstOrNull()
                    // With no live type-8 decorator, g() is called and the view is hidden;
                    // otherwise only the first one found is loaded, together with its thumbnail.
                    if (first == null) {

                        holder.binding.svgaInfoDecorator.run {
                            g()
                            setVisibleOrGone(false)
                        }

                    }else{
                        holder.binding.svgaInfoDecorator.setVisibleOrGone(true)
                        holder.binding.svgaInfoDecorator.loadSvga(first.sourceUrl, first.thumbnailUrl)
                    }
                }

                // The three badge slots are filled by index from the accumulated badges list, and
                // a slot with no badge is hidden; for example, two badges show badgeIcon and
                // cardIcon and hide tagIcon.
                if (badges.isNotEmpty()) {
                    val badgeList = badges.nonEmptyOrNull()
                    if ((badgeList?.size ?: 0) > 0) {
                        holder.binding.groupMedals.setVisibleOrGone(true)
                        val imageViews = arrayOf(
                            holder.binding.badgeIcon,
                            holder.binding.cardIcon,
                            holder.binding.tagIcon
                        )

                        imageViews.forEachIndexed { index, ivMedals ->
                            val decoratorBean = badgeList?.getOrNull(index)
                            if (decoratorBean != null) {
                                ivMedals.loadUrl(decoratorBean.sourceUrl)
                            } else {
                                ivMedals.setVisibleOrGone(false)
                            }
                        }
                    }
                }

                //文本、字体颜色
                run {
                    val msgBg = msgBgs.getOrNull(0)
                    // Without a message background the id prefix is prepended, checked with
                    // contains so that a repeated response does not add it twice.
                    if (msgBg==null) {
                        if (!holder.binding.tvGoldId.text.toString().contains(holder.idPrefix)) {
                            holder.binding.tvGoldId.text = holder.idPrefix + holder.binding.tvGoldId.text
                        }
                    } else {
                        val loadCallback = DecoratorBitmapListener(holder, msgBg)

                        //设置背景
                        val url = msgBg.sourceUrl
                        // submit() starts the load without waiting for it, so the bitmap reaches
                        // the dialog only through the listener.
                        Glide.with(holder.context)
                            .asBitmap()
                            .load(url)
                            .listener(loadCallback)
                            .submit()
                    }

                }

                run {
                    if (otherDecorators.isEmpty()) return@run
                    holder.binding.groupGallery.setVisibleOrGone(true)
                    //排序后最多展示前三个
                    val gifts = otherDecorators
                        .sortedWith(GalleryThenComparator(GalleryOrderComparator<DecoratorItem>()))
                        .take(3)
                    // The view list is cut to the number of gifts and then reversed, so the last
                    // sorted gift always lands on svgaDecoration3: with two gifts the order is
                    // svgaDecoration2, svgaDecoration3, and with three it is 1, 2, 3.
                    val svgaViews = listOf(
                        holder.binding.svgaDecoration3,
                        holder.binding.svgaDecoration2,
                        holder.binding.svgaDecoration1,
                    ).take(gifts.size).reversed()

                    gifts.forEachIndexed { index: Int, it: DecoratorItem ->
                        svgaViews[index].loadSvga(null, it.thumbnailUrl)
                        svgaViews[index].setVisibleOrGone(true)
                    }
                }



            }
        }

    }

    /**
     * Errors are only passed to the base handler; the decoration views keep their current state.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
    }

}
