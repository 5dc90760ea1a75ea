/*
 * Shows a user avatar in coverImage with a decorator slot in animationView, both from an
 * AnimatedGiftBinding inflated into this layout. The init block reads sizes, border and the
 * placeholder flag from XML attributes, sizes both views and sets the decorator's starting
 * visibility. Callers then set the picture through avatarUrl (loaded with Glide), drawableId or
 * drawable. reset clears the picture and decorator state before reuse. SvgaLoadCallback puts a
 * parsed SVGA item into a given view and stores its url in that view's tag.
 */
package com.pelrito.meet.biz.live.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import callback.JsonBodies
import app.databinding.AnimatedGiftBinding
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.imageload.ImageOptions
import app.svga.SvgaParser
import app.svga.SvgaVideoItem

import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView

import decorator.UserDecoratorManager

import java.lang.ref.WeakReference

class MutilAvaterWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var svgaParser: SvgaParser = SvgaParser.shared()

    val binding: AnimatedGiftBinding =
        AnimatedGiftBinding.inflate(LayoutInflater.from(context), this, true)

    var animate = true
    /**
     * JvmName renames the generated setter, because its default JVM name setUserId would clash
     * with the explicit setUserId function below; avatarUrl and setAvatarUrl are handled the same
     * way.
     */
    @set:JvmName("assignUserId")
    var userId: String? = null

    private var svgaLoadCallback: SvgaLoadCallback? = null

    var getUserDecoratorCallBack: UserDecoratorManager.DecoratorCallback =
        JsonBodies(this)

    @set:JvmName("assignAvatarUrl")
    var avatarUrl: String? = null
        set(value) {
            // The url is stored before the activity check, so it is kept even when the load is
            // skipped. A null value stores null and leaves the current image in place.
            field = value
            if (value != null) {
                val drawable = DrawableHelper.loadDrawable("_head_nor_male_360x360.png")
                // Skip loading into a host activity that is already going away
                if (context is Activity) {
                    if ((context as Activity).isDestroyed) {
                        return
                    }
                    if ((context as Activity).isFinishing) {
                        return
                    }
                }
                // The same bundled head image is shown while loading and stays if the load fails.
                GlideRequests.withContext(context).load(value).apply(ImageOptions.defaultOptions()).placeholder(drawable)
                    .error(drawable).into(binding!!.coverImage)
            }
        }

    var avaterWidth = 0f;
    var avaterHeight = 0f;
    var decoratorWidth = 0f;
    var decoratorHeight = 0f;

    var avaterBorderColor = 0;
    var avaterBorderWidth = 0f;
    var needPlaceholdDecorator = false;

    /**
     * Like drawable and borderColor, a null value is only stored and coverImage is left as it is.
     * Each non-null value overwrites whatever coverImage showed.
     */
    var drawableId: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.coverImage.setImageResource(value)
            }
        }

    var drawable: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                binding.coverImage.setImageDrawable(value)
            }
        }

    var borderColor: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.coverImage.setBorderColor(value)
            }
        }

    interface AvatarListener {

    }

    class SvgaLoadCallback(svgaView: SVGAImageView, private val url: String) : SvgaParser.SvgaParserCallback {

        /**
         * Held weakly, so the callback does not keep the view reachable. Once the view is
         * collected, every call below does nothing.
         */
        private val svgaView: WeakReference<SVGAImageView> = WeakReference(svgaView)

        override fun onComplete(videoItem: SvgaVideoItem) {
            svgaView.get()?.setVisibility(View.VISIBLE)
            svgaView.get()?.setVideoItem(videoItem)
            svgaView.get()?.f()
            // The tag records which url is shown. onError clears it, as reset does for
            // animationView.
            svgaView.get()?.setTag(url)
        }

        override fun onError() {
            svgaView.get()?.setVisibility(View.GONE)
            svgaView.get()?.setTag(null)
        }
    }

    init {
        if (attrs != null) {
            // The indices passed to the getters are positions in the R.styleable.MutilAvaterWidget
            // array. A default applies only when its attribute is absent. When attrs is null,
            // every size field stays 0.
            val a = context.obtainStyledAttributes(attrs, R.styleable.MutilAvaterWidget)
            this.avaterWidth = a.getDimension(3, 32f)
            this.avaterHeight = a.getDimension(2, 32f)
            this.decoratorWidth = a.getDimension(5, 46f)
            this.decoratorHeight = a.getDimension(4, 46f)
            this.avaterBorderColor =
                a.getColor(0, getResources().getColor(R.color.white));
            this.avaterBorderWidth =
                a.getDimension(1, 0f);
            this.needPlaceholdDecorator =
                a.getBoolean(6, false)

            a.recycle()
        }

        binding!!.coverImage.layoutParams.width = this.avaterWidth.toInt()
        binding!!.coverImage.layoutParams.height = this.avaterHeight.toInt()

        // The decorator is sized relative to the avatar width
        binding!!.animationView.layoutParams.width = (this.avaterWidth * 1.38).toInt()
        // Example: a 32 px avatar gives 32 × 1.38 = 44.16, which is truncated to a 44 px square.
        binding!!.animationView.layoutParams.height = (this.avaterWidth * 1.38).toInt()

        updateDecoratorVisibility()

        // The border is applied only for a non-zero width, so a border color attribute on its own
        // has no effect.
        if (this.avaterBorderWidth != 0f) {
            binding!!.coverImage.setBorderColor(this.avaterBorderColor)
            binding!!.coverImage.setBorderWidth(this.avaterBorderWidth)
        }
    }

    // Keeps the decorator's space reserved when a placeholder is wanted
    fun updateDecoratorVisibility() {
        // This never makes the view VISIBLE. In this code, that happens only through
        // SvgaLoadCallback.onComplete when it is given this view.
        binding!!.animationView.visibility = if (this.needPlaceholdDecorator)  {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }

    fun getListener(): AvatarListener? = null

    fun setListener(listener: AvatarListener?) {
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setAvatarUrl(url: String?) {
        avatarUrl = url
    }

    /** Clears the shown user before the widget is reused for another one. */
    fun reset() {
        // avatarUrl, drawableId and drawable keep their old values. Only the shown image, the
        // decorator tag and its visibility are cleared.
        userId = null
        binding.coverImage.setImageDrawable(null)
        binding.animationView.setTag(null)
        updateDecoratorVisibility()
    }

    fun pauseAnimation() {
        // Returns early when the decorator is GONE, which is its state after init or reset unless
        // needPlaceholdDecorator is set. An INVISIBLE decorator still reaches the checks below.
        if (binding.animationView.visibility == View.GONE) {
            return
        }
        if (binding.animationView.b) {
            binding.animationView.h(false)
            binding.animationView.g?.onPause()
        }
    }

    fun resumeAnimation() {
        // Uses the same GONE guard as pauseAnimation, so a hidden decorator without a reserved
        // slot is left alone.
        if (binding.animationView.visibility == View.GONE) {
            return
        }
        if (!binding.animationView.b) {
            binding.animationView.f()
        }
    }
}
