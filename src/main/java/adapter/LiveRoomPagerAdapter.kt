/*
 * Builds each pager page in code from ChangeRoomDataManager's shared room list. On construction
 * the adapter registers itself as the manager's refresh callback and starts the first load.
 * getCount, instantiateItem and the click handler all read the same roomList, so the page count
 * and contents follow the manager's refreshes through onRefresh.
 */
package adapter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.changeroom.ChangeRoomDataManager
import app.common.DisplayUtils
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper

/**
 * One page a room of the server's live room list (ChangeRoomDataManager.roomList): the room's cover
 * with its title; a tap opens the room. The list is loaded when the adapter is made and the pages
 * follow each refresh of it.
 */
class LiveRoomPagerAdapter(val activity: Activity?) : PagerAdapter(), ChangeRoomDataManager.RefreshCallback {

    init {
        // The manager holds a single callback, so a newer adapter replaces this one as the
        // receiver of refreshes.
        ChangeRoomDataManager.refreshCallback = this
        ChangeRoomDataManager.loadMore(true)
    }

    override fun onRefresh() = notifyDataSetChanged()

    override fun getCount(): Int = ChangeRoomDataManager.roomList.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // Pages are rebuilt on every refresh, since rooms come and go in the list.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val room = ChangeRoomDataManager.roomList[position]
        val context = container.context
        val page = FrameLayout(context)
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        page.addView(cover, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        DisplayUtils.loadImage(cover, room.cover)
        val title = TextView(context)
        title.text = room.title
        title.setTextColor(Color.WHITE)
        // A half-transparent black band behind the title keeps the white text readable over any
        // cover.
        title.setBackgroundColor(0x80000000.toInt())
        title.gravity = Gravity.CENTER
        page.addView(title, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        page.setOnClickListener {
            // The position is captured when the page is built; since getItemPosition returns
            // POSITION_NONE, pages are rebuilt on each refresh, which keeps this position in step
            // with the list.
            ChangeRoomDataManager.currentPosition = position
            LiveRoomOpenLogHelper.openLiveRoom(room, "live_list")
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
