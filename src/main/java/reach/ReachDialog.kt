/*
 * Shows the picture of one ReachInfo in a cancelable dialog. The picture is loaded as a bitmap so
 * its view can be resized to fit the screen before it is drawn. Tapping the root view or the close
 * button dismisses the dialog, and tapping the picture goes to a PayClickListener. show() switches
 * the window to a centered, wrap-content size, and dismiss() also disposes everything held in
 * disposables.
 */
package reach

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.ComponentActivity

import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.ReachInfo

import app.common.DisplayUtils

import app.imageload.ImageLoader

import app.listener.PayClickListener

import app.avatar.OssImageUrl

import org.jetbrains.annotations.NotNull

class ReachDialog(
    @NotNull activity: ComponentActivity,
    @JvmField @NotNull val reachInfo: ReachInfo
) :Dialog(activity, R.style.RBDS) {

    @JvmField @NotNull val activity: Activity = activity

    @JvmField @NotNull val disposables = io.reactivex.disposables.CompositeDisposable()

    lateinit var ivPicture : ImageView

    init {
        // Both the back key and a touch outside the window close the dialog, and each of these
        // runs dismiss().
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_reach_dialog)

        findViewById<View>(R.id.root).setOnClickListener {
            dismiss()
        }

        ivPicture = findViewById(R.id.iv_picture)
        val imageUrl = reachInfo.imageUrl
        // A null or empty imageUrl is passed on as an empty string rather than wrapped in
        // OssImageUrl, and the placeholder stays until the load ends.
        ImageLoader.with(ivPicture)
            .asBitmap()
            .load(if (imageUrl.isNullOrEmpty()) "" else OssImageUrl(imageUrl))
            .placeholder(R.drawable.lorsavio_item_image_load_bg)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                // On failure the error drawable replaces the placeholder; a null drawable leaves
                // the view empty.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ivPicture.setImageDrawable(errorDrawable)
                }

                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    val context = ivPicture.context
                    // scale the picture against a 750x1616 design screen
                    val scale = Math.min(DisplayUtils.getDisplayMetrics(context).widthPixels.toFloat() / 750,
                        DisplayUtils.getDisplayMetrics(context).heightPixels.toFloat() / 1616)
                    val layoutParams = ivPicture.layoutParams
                    layoutParams.width = (resource.width * scale).toInt()
                    layoutParams.height = (resource.height * scale).toInt()
                    ivPicture.layoutParams = layoutParams
                    ivPicture.setImageBitmap(resource)
                }

                // The body is empty, so the view keeps its current image when the request is
                // cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        ivPicture.setOnClickListener(PayClickListener(this, 7))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // CompositeDisposable.clear() disposes every held subscription and still accepts new ones
        // afterwards.
        disposables.clear()
    }

    override fun show() {
        // If the dialog has no window, show() returns without showing anything.
        val window = window ?: return

        super.show()

        // Size and gravity are set after super.show() and written back through window.attributes,
        // so they apply to the window as it is shown.
        val attrs = window.attributes
        attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attrs.gravity = Gravity.CENTER
        window.attributes = attrs
    }

}
