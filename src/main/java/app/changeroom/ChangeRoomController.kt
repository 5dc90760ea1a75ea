/*
 * Keeps two blurred cover views parked just off-screen above and below the live content, and fills
 * them with the covers of the previous and next rooms in ChangeRoomDataManager's shared list. The
 * constructor works out the off-screen offset and builds the gesture detector around this
 * controller. bindCovers must run before any cover load, because loadCovers dereferences both
 * covers with !!. Binding also registers the controller as the manager's refresh callback, so
 * later list or position changes reload the covers through onRefresh.
 */
package app.changeroom

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.View
import app.common.AppContextHolder
import transformations.BlurTransformation
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.widget.CoverBlurView
import app.common.DisplayUtils
import app.common.LogBuffer
import app.imageload.GlideRequests
import kotlin.math.max
import app.live.player.LiveStreamLayerView
import notch.ScreenUtils2
import tasks.TaskRunner

/**
 * 换房间组件，管理滑动手势和上下房间封面
 */
class ChangeRoomController(context: BaseActivity) : ChangeRoomDataManager.RefreshCallback {
    var context: Context? = null
    val gestureDetector: GestureDetector
    val observers = ArrayList<LiveStreamLayerView>()
    var contentView: View? = null
    var bottomCover: CoverBlurView? = null
    var topCover: CoverBlurView? = null
    var coverOffset: Float
    private var refreshTask: Runnable? = null

    init {
        // 屏幕最长边加上状态栏和导航栏高度作为封面偏移量
        val dm = AppContextHolder.context.resources.displayMetrics
        // The offset is the longest screen side plus the status bar and navigation bar heights,
        // e.g. 2340 + 63 + 126 = 2529 px, so a cover moved by it sits wholly outside the visible
        // area.
        coverOffset = max(dm.widthPixels, dm.heightPixels).toFloat()
        coverOffset = coverOffset + context.resources.getDimensionPixelSize(
                context.resources.getIdentifier("status_bar_height", "dimen", "android"))
        coverOffset = coverOffset + context.resources.getDimensionPixelSize(
                context.resources.getIdentifier("navigation_bar_height", "dimen", "android"))

        ScreenUtils2.loadConfig()
        this.context = context
        TaskRunner.run(ChangeRoomInitTask)
        gestureDetector = GestureDetector(context, GestureDispatcher(GestureHandler(this)))
    }


    fun bindCovers(topCover: CoverBlurView, bottomCover: CoverBlurView) {
        ChangeRoomDataManager.refreshCallback = this;
        this.topCover = topCover
        this.bottomCover = bottomCover
        // The bottom cover shows the next room and sits below the screen; the top cover shows the
        // previous room and sits above it.
        this.bottomCover!!.translationY = coverOffset
        this.topCover!!.translationY = -coverOffset

        if (ChangeRoomDataManager.roomList.size > 1) {
            loadCovers(context!!)
        }
        val refreshTask = Runnable { onRefresh() }
        this.refreshTask = refreshTask
        // The refresh is posted once, 20 seconds later, on the top cover's view queue, and is not
        // rescheduled here.
        topCover.postDelayed(refreshTask,20000)
    }

    fun loadCovers(context: Context) {
        LogBuffer.Holder.instance.logWarning("ChangeRoomController", "setImage(context: Context)")
        var nextCoverUrl: String? = null
        // Neighbours wrap around the list. With 5 rooms and currentPosition 4, next is 0 and
        // previous is 3; with currentPosition 0, previous is 4. A currentPosition of -1 gives next
        // 0 and previous the last room.
        var position: Int = ChangeRoomDataManager.currentPosition + 1
        if (position >= ChangeRoomDataManager.roomList.size) {
            position = 0
        }
        LogBuffer.Holder.instance.logWarning("ChangeRoomController", "refreshLiveRoomStatus getNextCoverUrl() position" + position)
        // On an empty list both indexes fall outside the range, so both URLs stay null.
        if (position in 0..<ChangeRoomDataManager.roomList.size) {
            nextCoverUrl = ChangeRoomDataManager.roomList.get(position).cover
        }

        var previousCoverUrl: String? = null
        var position1: Int = ChangeRoomDataManager.currentPosition - 1
        if ((position1 < 0 || position1 >= ChangeRoomDataManager.roomList.size)) {
            position1 = ChangeRoomDataManager.roomList.size - 1;
        }

        LogBuffer.Holder.instance.logWarning("ChangeRoomController", "refreshLiveRoomStatus getPreviousCoverUrl() position" + position1)
        if (position1 in 0..<ChangeRoomDataManager.roomList.size) {
            previousCoverUrl = ChangeRoomDataManager.roomList.get(position1).cover
        }

        val activity: Activity? = DisplayUtils.findActivity(context)
        // Skips loading when the hosting activity is destroyed or finishing; an activity that
        // cannot be found does not stop the load.
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
            return
        }
        GlideRequests.withContext(context).load(nextCoverUrl)
            .transform(BlurTransformation(16, 8))
            .placeholder(R.drawable.lorsavio_item_image_load_bg)
            .into(bottomCover!!.binding.coverImage)
        GlideRequests.withContext(context).load(previousCoverUrl)
            .transform(BlurTransformation(16, 8))
            .placeholder(R.drawable.lorsavio_item_image_load_bg)
            .into(topCover!!.binding.coverImage)
    }

    override fun onRefresh() {
        LogBuffer.Holder.instance.logWarning("ChangeRoomController", "refreshLiveRoomStatus onRefresh()")
        context?.let {
            loadCovers(it)
        }
    }
}
