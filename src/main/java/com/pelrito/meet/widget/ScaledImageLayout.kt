/*
 * Shows a blurred remote image in a child ImageView measured at 80% of this layout, then scales
 * the image up from its top center so it covers the layout. The listener records the intrinsic
 * size of each loaded drawable. onLayout scales only once that size is non-zero, so scaling shows
 * up on layout passes after a successful load. setScaleSize changes the extra multiplier, which is
 * read only at layout time.
 */
package com.pelrito.meet.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import app.avatar.OssImageUrl
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.Glide
import kotlin.math.max
import kotlin.math.min
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import transformations.BlurTransformation

class ScaledImageLayout(context: Context) : ViewGroup(context) {
    /**
     * Both stay 0 until a load succeeds, and that blocks the scaling step in onLayout.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    // 放大倍数
    private var scaleRatio = 1.1f
    private val imageView: ImageView

    private val loadListener = object: RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide still put the drawable into the ImageView. A null
            // resource would throw at the !!.
            imageWidth = resource!!.intrinsicWidth
            imageHeight = resource.intrinsicHeight
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // A failed load leaves the size from any earlier load in place, so scaling keeps using
            // it.
            return false
        }

    }

    init {
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(imageView)
    }

    fun setImageUrl(imgUrl: String?) {
        // A null or empty URL loads an empty string rather than wrapping it in OssImageUrl. The
        // blur is the same as in the GlideUrl overload.
        Glide.with(context)
            .load(
                if (TextUtils.isEmpty(imgUrl)) "" else OssImageUrl(
                    imgUrl!!
                )
            )
            .transform(BlurTransformation(25, 4))
            .listener(loadListener)
            .into(imageView)
    }

    fun setImageUrl(bg2: GlideUrl) {
        Glide.with(context)
            .load(
                bg2
            )
            .transform(BlurTransformation(25, 4))
            .listener(loadListener)
            .into(imageView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var l = l
        var t = t
        var r = r
        var b = b
        // Ignores the bounds passed in: the child is centered horizontally and pinned to the top
        // of this layout.
        l = (width - imageView.measuredWidth) / 2
        t = 0
        r = l + imageView.measuredWidth
        b = t + imageView.measuredHeight
        imageView.layout(l, t, r, b)

        try {
            if (imageWidth != 0 && imageHeight != 0) {
                // Example: a 500×400 layout with a 400×320 child gives ratios of 1.25 and 1.25.
                // The larger is multiplied by 1.1 to get 1.375, then clamped to the range 0 to
                // 100. If the child's width or height is 0, the float division gives infinity, and
                // the clamp turns that into 100.
                val hScaleRatio =
                    width.toFloat() / imageView.width // 横向比例
                val vScaleRatio =
                    height.toFloat() / imageView.height // 纵向比例
                var scaleRatio = max(hScaleRatio, vScaleRatio)
                scaleRatio *= this.scaleRatio // 额外放大系数
                val realScale = min(max(0f, scaleRatio), 100f)
                // The pivot is at the top center, so the image grows downward and stays centered
                // horizontally.
                imageView.pivotX = (imageView.width / 2).toFloat()
                imageView.scaleX = realScale
                imageView.pivotY = 0f // 保证 scale 后，居中下移
                imageView.scaleY = realScale
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // make child size
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize =
            MeasureSpec.makeMeasureSpec(
                Math.round(width * 0.8f),
                MeasureSpec.EXACTLY
            )
        val heightSize =
            MeasureSpec.makeMeasureSpec(
                Math.round(height * 0.8f),
                MeasureSpec.EXACTLY
            )
        imageView.measure(widthSize, heightSize)
    }

    fun setScaleSize(scaleSize: Float) {
        // Takes effect only on the next layout pass.
        scaleRatio = scaleSize
    }
}
