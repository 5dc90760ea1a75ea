/*
 * Shows one user's videos and call card, built from intent extras. onCreate copies the extras into
 * a DisplayUserInfo, builds a CallCardView as the content view and links it both ways to a
 * VideoInteractivePresenter, storing both in the VideoBinding field mHolder. It then logs a
 * "detail_video"/"open" client event. onPause and onResume act only on the player at the first
 * visible position of the view's layout manager. onDestroy removes the presenter's connection
 * listener from CallCardManager, then pauses and releases each non-null player.
 */
package com.pelrito.meet.biz.liv.video.interactive

import app.analytics.EventType
import android.os.Bundle
import android.text.TextUtils
import app.avatar.OssImageUrl
import app.callcard.CallCardManager
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import media.player.VideoPlayerView
import statusbar.StatusBarUtil
import app.video.CallCardView
import app.video.VideoBinding
import app.video.VideoInteractivePresenter

class VideoInteractiveActivity : BaseActivity() {

    /**
     * Holds the view (adapter) and presenter (holder) pair; being lateinit, reading it before
     * onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mHolder: VideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.StatusBarHelper.setStatusBarMode(this.window, false)
        StatusBarUtil.StatusBarHelper.applyStatusBarStyle(this)

        mHolder = VideoBinding()

        // Missing string extras come back null and missing int extras default to 0, so an intent
        // without "age" or "callCoins" gives age 0 and a unit price of 0.
        val countryIcon = intent.getStringExtra("country")
        val nickName = intent.getStringExtra("nickName")
        val age = intent.getIntExtra("age", 0)
        val gender = intent.getIntExtra("gender", 0)
        val avatarUrl = intent.getStringExtra("avatar")

        val userId = intent.getStringExtra("userId")
        val coins = intent.getIntExtra("callCoins", 0)
        val videoPaths = intent.getStringArrayListExtra("videoPath")
        val fromPage = intent.getStringExtra("status")

        val displayUserInfo = DisplayUserInfo().apply {
            setAge(age)
            setGender(gender)
            setUnitPrice(coins) // the unitPrice is the call coins
            setUserId(userId)
            setCountry(countryIcon)
            setName(nickName)

            // TextUtils.isEmpty returns true for null as well as "", so the !! below only runs on
            // a non-empty string.
            if (!TextUtils.isEmpty(avatarUrl)) {
                setAvatarUrl(OssImageUrl(avatarUrl!!))
            }
        }

        val layout = CallCardView(this, countryIcon, nickName, avatarUrl)
        mHolder.adapter = layout
        mHolder.holder =
            VideoInteractivePresenter(
                this@VideoInteractiveActivity,
                layout,
                displayUserInfo,
                videoPaths,
                fromPage
            )
        // The presenter was built with the view, and now the view gets the presenter, so each
        // holds the other before the view is shown.
        mHolder.adapter!!.setPresenter(mHolder.holder)
        setContentView(mHolder.adapter)

        val clientEventLog = ClientEventLog()
        clientEventLog.event = "detail_video"
        clientEventLog.extData = "open"
        // extData1 is filled only when a "userId" extra was present; otherwise the event goes out
        // without it.
        userId?.apply {
            clientEventLog.extData1 = this
        }
        LogServer.instance.logByType(EventType.ClientEvent, clientEventLog)

    }

    override fun onDestroy() {
        super.onDestroy()

        mHolder.holder?.let {
            it.connectionListener?.let { listener -> CallCardManager.removeListener(listener) }
        }

        // Walks every slot of players by index, skips empty slots, and pauses each present player
        // before releasing it.
        mHolder.adapter?.callPresenterRef?.apply {
            for (i in 0 until players.size) {
                if (players[i] != null) {
                    (players[i] as VideoPlayerView).apply {
                        pause()
                        release()
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        mHolder.adapter?.apply {
            // If the view has no layout manager or presenter reference, the return ends onPause
            // with nothing paused.
            val manager = layoutManager ?: return
            val adapter = callPresenterRef ?: return
            adapter.apply {
                // Only one player is paused, the one at the first visible position; for example,
                // position 2 when the third item is at the top.
                val currentPosition = manager.findFirstVisibleItemPosition()
                if (players[currentPosition] != null) {
                    (players[currentPosition] as VideoPlayerView).pause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        mHolder.adapter?.apply {
            val manager = layoutManager ?: return
            val adapter = callPresenterRef ?: return
            adapter.apply {
                // Mirrors onPause: resumes only the player at the first visible position.
                val currentPosition = manager.findFirstVisibleItemPosition()
                if (players[currentPosition] != null) {
                    (players[currentPosition] as VideoPlayerView).resume()
                }
            }
        }
    }

    override fun getPageName(): String {
        return "call_wall_host_video_stay"
    }

    /**
     * Calls finish() directly instead of the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
