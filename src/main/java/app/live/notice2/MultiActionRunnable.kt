/*
 * Runs one of several UI actions picked by an integer kind, casting the untyped target and extra
 * to whatever that kind expects. Kind 2 switches a home tab, kind 3 decorates a showing preview
 * dialog with a bitmap, kind 4 rebuilds an animation's texture view, and any other kind shows a
 * toast. Nothing is checked when the object is built, so if kind and argument types do not match,
 * a ClassCastException is thrown only when run executes.
 */
package app.live.notice2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import app.anim.AnimTextureView
import app.common.ToastHelper
import app.decorator.DecoratorPreviewDialog2
import app.image.setVisibleOrGone
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.live.vapplayer.AnimView
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class MultiActionRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any
) : Runnable {

    /**
     * Takes its arguments in reverse order and requires target to be a String, which suits kind 2
     * and the toast branch.
     */
    constructor(extra: Any, target: String, kind: Int) : this(kind, target, extra)

    override fun run() {
        when(kind) {
            0 -> {
                // Kinds 0 and 1 ran SDK internals that the served SDK keeps private; no caller
                // posts them.
            }
            1 -> {
                val loginButton = target as com.facebook.login.widget.LoginButton
            }
            2 -> {
                // For kind 2, extra is the activity and target the tab key that is passed to
                // selectTab.
                val mainActivity = extra as HomeActivity
                val selectData = target as String
                mainActivity.selectTab(selectData)
            }
            3 -> {
                val globalDecoratorDialog = target as DecoratorPreviewDialog2
                val bitmap = extra as Bitmap
                // A dismissed dialog is left as it is, so the bitmap is dropped.
                if (globalDecoratorDialog.isShowing) {
                    try {
                        val colorString = globalDecoratorDialog.decorator.fontColor
                        // parseColor throws on an unrecognised colour string, and the catch stops
                        // that from skipping the background and visibility steps below.
                        val color = Color.parseColor(globalDecoratorDialog.decorator.fontColor)
                        globalDecoratorDialog.tvGoldId.setTextColor(color)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    globalDecoratorDialog.tvGoldId.background = BitmapDrawable(
                        globalDecoratorDialog.context.resources, bitmap)
                    globalDecoratorDialog.tvGoldId.setVisibleOrGone(true)
                }

            }
            4 -> {
                val animView = target as AnimView
                // Despite its name, extra must be a Context here, and it is used to build the new
                // texture view.
                val textureView = extra as android.content.Context
                // Clearing first means the animation view holds only the freshly built texture
                // view.
                animView.removeAllViews()
                val player = AnimTextureView(textureView)
                player.player = animView.player
                player.isOpaque = false
                // The animation view itself receives the new view's surface texture callbacks.
                player.surfaceTextureListener = animView
                val scaleParams = animView.scaleParams
                // A new view usually has no layout params yet, so the default fills the parent.
                val lp = player.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // Fitting runs only when all four sizes are positive. For example, a layoutWidth
                // of 0 keeps the full-size params.
                val newLp = if (scaleParams.layoutWidth > 0 && scaleParams.layoutHeight > 0
                    && scaleParams.videoWidth > 0 && scaleParams.videoHeight > 0) {
                    scaleParams.scaleUtil().fit(scaleParams.layoutWidth, scaleParams.layoutHeight,
                        scaleParams.videoWidth, scaleParams.videoHeight, lp)
                } else {
                    val msg = "params error: layoutWidth=${scaleParams.layoutWidth}, layoutHeight=${scaleParams.layoutHeight}" +
                        ", videoWidth=${scaleParams.videoWidth}, videoHeight=${scaleParams.videoHeight}"
                    lp
                }
                player.layoutParams = newLp
                // The reference is stored before the view is added, so the animation view already
                // knows its texture view when it gets attached.
                animView.textureView = player
                animView.addView(player)
            }
            else -> {
                // In the fallback branch, extra must be a JSRequest and target the message string,
                // and the toast appears on the request's activity.
                val request = extra as JSRequest
                val str = target as String
                val activity = request.activity
                ToastHelper.Companion.show(activity, 1, str)
            }
        }
    }
}
