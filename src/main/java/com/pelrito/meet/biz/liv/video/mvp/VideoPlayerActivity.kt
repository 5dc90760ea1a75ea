/*
 * Plays a single video from the "videoUrl" intent extra in a full-screen window with a transparent
 * status bar. onCreate sets the window flags, then builds a VideoPlayerHolder that ties a
 * VideoPlayerLayout view to a VideoPlayerPresenterImpl for that URL and makes the layout the
 * content view. The lifecycle overrides are final, and both back presses and onDestroy tear down
 * through the holder's presenter.
 */
package com.pelrito.meet.biz.liv.video.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelrito.meet.base.BaseActivity
import statusbar.StatusBarUtil
import app.video2.VideoPlayerHolder
import app.videoplayer.VideoPlayerLayout
import app.videoplayer.VideoPlayerPresenterImpl

open class VideoPlayerActivity : BaseActivity() {

    var holder: VideoPlayerHolder? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.StatusBarHelper.setStatusBarMode(this.window, false)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        // These layout flags let content draw under the status bar, and the zero-alpha color set
        // below makes that bar see-through.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)

        holder =
            VideoPlayerHolder().also {
                it.activity = this
                val vid = intent.getStringExtra("videoUrl")
                if (vid.isNullOrEmpty()) {
                    finish()
                    // also is inline, so this return leaves onCreate itself; holder is never
                    // assigned and stays null, which the null-safe calls below allow for.
                    return
                }
                it.presenter = VideoPlayerLayout(this)
                it.presenter.setPresenter(VideoPlayerPresenterImpl(this, it.presenter, vid))
                it.activity.setContentView(it.presenter)
            }
    }

    final override fun onBackPressed() {
        finish()
        // finish() leads on to onDestroy, so after a back press presenter.onDestroy() is reached
        // twice.
        holder?.apply {
            presenter.onDestroy()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        holder?.apply {
            presenter.onDestroy()
        }
    }
}
