/*
 * Reached through the "/livegame/room" route, this activity shows a blurred room cover and hosts a
 * GameRoomFragment in room_container. On a fresh start onCreate reads the room item, channel id,
 * invite flag and entry source from the intent, loads the cover and starts a user fetch for the
 * broadcaster. It then binds a ChangeRoomController to the two blur views and refreshes the room
 * list. The fragment either comes back from the fragment manager or is created with the parsed
 * data. The fragment later calls hideOverlay through GameRoomHost, and the back press goes to the
 * fragment.
 */
package com.pelrito.meet.biz.live.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.CoverBlurBaseBinding
import app.changeroom.ChangeRoomController
import app.changeroom.ChangeRoomDataManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import app.common.LogBuffer
import app.friend.FriendCache
import app.imageload.ImageLoader
import app.live.AppSingleton
import liveroom.GameRoomFragment
import liveroom.GameRoomHost
import statusbar.StatusBarHelper
import transformations.BlurTransformation

@Route(path = "/livegame/room")
class LiveMultiRoomActivity: BaseActivity(), GameRoomHost {

    lateinit var binding: CoverBlurBaseBinding
    private var roomItem: SearchLiveRoomItem? = null
    private var contentType:String? = null
    /**
     * Both branches at the end of onCreate reassign this field, so the instance made here is never
     * added.
     */
    private var roomFragment = GameRoomFragment()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        LiveRoomOpenLogHelper.initTime()

        StatusBarHelper.makeTransparent(this)
        StatusBarHelper.setDarkText(this)

        val inflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.live_activity_live_multi_room,
            null,
            false
        )
        binding.refreshViews()
        setContentView(binding.root)

        // Intent parsing only runs on a fresh start; after recreation roomItem and contentType
        // stay null, and the restored fragment keeps its own arguments.
        if (savedInstanceState == null) {
            val bundle = intent?.extras
            // If the nested bundle is missing or holds another type, an empty SearchLiveRoomItem
            // is used, so roomItem is non-null from here on during a fresh start.
            roomItem = (bundle?.getBundle("room_bundle")?.get("room_bundle") as? SearchLiveRoomItem) ?: SearchLiveRoomItem()

            roomItem?.broadcasterInfo?.userId?.let { uniqueId ->
                FriendCache.InstanceHolder.instance.fetchUser(this, uniqueId, false, null)
            }

            currentActivity!!.let {
                // Loads the room cover, blurred, into the background image. The same drawable
                // serves as placeholder and error image.
                ImageLoader
                    .with(it)
                    .load(roomItem?.cover)
                    .transform(BlurTransformation(16, 8))
                    .placeholder(R.drawable.lorsavio_item_image_load_bg)
                    .error(R.drawable.lorsavio_item_image_load_bg)
                    .into(binding.coverImage)
            }

            // This runs before the intent's channel id is applied below, so label holds the item's
            // own channelId.
            AppSingleton.label = roomItem?.channelId

            val channelId = (bundle?.get("room_channel_id") ?: "") as String
            val inviteOrPasswordRoom = bundle?.getBoolean("room_invite", false) ?: false
            contentType = (bundle?.get("key_enter_from") ?: "") as String
            // An empty id is only logged. Invite or password rooms keep the item's channelId, and
            // any other room takes the id from the intent. For example, room_invite = false with
            // room_channel_id "abc" sets channelId to "abc".
            if (channelId.isEmpty()) {
                LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "error no channelId")
            } else if (!inviteOrPasswordRoom) {
                roomItem?.channelId = channelId
            }
        }

        currentActivity?.let { activity ->
            ChangeRoomController(activity).also {
                it.bindCovers(
                    topCover = binding.secondBlurView,
                    bottomCover = binding.blurView
                )
            }
            // After recreation roomItem is still null here, so the room list is refreshed with
            // null.
            ChangeRoomDataManager.refreshRoomList(roomItem)
        }

        // Reuses the fragment restored by the fragment manager after recreation; otherwise
        // replaces the fragment created at field initialisation and adds it.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.room_container) as? GameRoomFragment
        if (restoredFragment != null) {
            roomFragment = restoredFragment
            // The restored fragment is pointed at this new activity instance as its controller.
            roomFragment?.gameController = this@LiveMultiRoomActivity
        } else {
            roomFragment = GameRoomFragment()
            val args = Bundle().apply {
                // The room item and the entry source travel as fragment arguments under the keys
                // "roomInfo" and "contentType".
                putSerializable("roomInfo", roomItem)
                putString("contentType", contentType)
            }
            roomFragment?.arguments = args
            roomFragment?.gameController = this@LiveMultiRoomActivity
            supportFragmentManager.beginTransaction().apply {
                add(R.id.room_container, roomFragment, null)
                commit()
            }
        }
    }

    override fun hideOverlay() {
        // The visibility check means only the first call changes the cover layer; later calls do
        // nothing.
        if (binding.rootLayout.visibility == View.VISIBLE) {
            binding.rootLayout.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The default back behaviour is never invoked here, so what a back press does depends on
        // handleBack.
        roomFragment?.handleBack()
    }
}
