/*
 * Shows the ending screen of a live room. It inflates a data-bound layout, binds a room item read
 * from the intent and logs one view event with an exit reason. The room comes from a bundle nested
 * under the key room_bundle; if that is missing or of another type, an empty SearchLiveRoomItem is
 * bound instead. Pressing back only finishes the activity.
 */
package com.pelrito.meet.biz.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.LiveRoomEndBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.ScenesEventLog

@Route(path = "/livestream/ending")
class LiveRoomEndActivity : BaseActivity() {


    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws.
     */
    lateinit var binding: LiveRoomEndBinding

    lateinit var roomInfo: SearchLiveRoomItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.metulive_activity_live_room_ending, null, false)
        binding.setActivity(this)
        binding.countText.visibility = View.INVISIBLE
        setContentView(binding.root)

        // The room comes from the intent extras, which a recreated instance gets again.
        val roomBundleItem = intent?.extras?.getBundle("room_bundle")
            ?.get("room_bundle")
        roomInfo = (roomBundleItem as? SearchLiveRoomItem) ?: SearchLiveRoomItem()
        binding.setItem(roomInfo)

        // Runs only on first creation, so the view event is not logged again after recreation.
        if (savedInstanceState == null) {
            // A missing extra gives -1, and null extras give null; like any value but 0 or 1, both
            // leave exitType null, and the event is still logged.
            val type = intent?.extras?.getInt("live_end_scenes", -1)
            var exitType: String? = null
            when (type) {
                0 -> exitType = "anchor_end"
                1 -> exitType = "admin_end"
            }
            LiveLogServer.instance.logEvent(
                LiveLogEvent.LiveEndView,
                ScenesEventLog(exitType)
            )
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun getPageName(): String {
        return "live_end_stay"
    }
}
