/*
 * Lets the signed-in user browse decoration items by tab, preview the selected one, and wear or
 * remove it through the live-room API. Tab clicks go through TabSelectListener, which loads that
 * tab's list from tabs into decoratorAdapter and previews the first item. Item clicks go through
 * PositionClickListener to showDecoratorItem, which records decoratorAdapter.selectedPosition and
 * switches the preview views by decoratorType. The use button reads tabs at the selected tab and
 * item positions and calls applyDecorator. Its response callbacks flip the decorated flags, redraw
 * the affected rows and relabel the button through refreshUseButton. An EnterEffectPlayer bound in
 * onCreate plays effects into svgaPlayer and reports back through the EffectCallback methods.
 */
package com.pelrito.meet.biz.live.decorator.dress

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.decorator2.DecoratorTabsTask
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.widget.DrawableUtils
import app.account.AccountManager
import app.bubble.BubbleType
import app.bubble.NineDrawableTool
import view.click.ClickListener
import clicklisteners.MultiActionClickListener
import collectionutils.getItemAt
import app.common.ToastHelper
import common.dp
import common.isSuccess
import common.loadAvatar
import common.loadSvga
import common.setVisible
import decorator.UserDecoratorManager
import app.decorator.DecoratorPreviewDialog.UserInfoProvider
import app.decorator2.DecoratorItemAdapter
import app.decorator2.DecoratorTabAdapter
import dispatch.ProductHolder
import app.dispatch.ViewTaskRunnable
import app.download.EnterEffectPlayer
import app.friends.GroupPlayClickListener
import app.friends.LiveClickListener
import functions.RxFunctions
import http.RequestBodies
import app.json.GsonHolder
import app.view.BaseListAdapter
import app.live.ErrorConsumer
import app.live.FailureConsumer
import app.live.LiveRoomApi
import app.live.ResultConsumer
import app.live.SuccessConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import app.network2.BaseResponseHandler
import schedulers.IoScheduler
import app.cache.LiveMsgSpanBuilder
import strings.StringResources
import app.image.setVisibleOrGone

/**
 * Registered with ARouter under "/decorator/center", so other code opens it by that path; the
 * activity is also the EffectCallback that manager reports to.
 */
@Route(path = "/decorator/center")
class DecoratorActivity : BaseActivity(), EnterEffectPlayer.EffectCallback {
    /** When set, the page draws under a see-through status bar. */
    var isTransStatusBar = false
        set(value) {
            field = value
            // Only turning the flag on changes the window; setting it to false leaves the current
            // status bar state as it is.
            if (value) {
                window.statusBarColor = android.graphics.Color.TRANSPARENT
                window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }

    // Item lists of the tabs
    val tabs = mutableListOf<List<DecoratorItem>>()
    // Tab adapter
    val tabAdapter by lazy { DecoratorTabAdapter(this, TabSelectListener(this)) }

    // Item adapter
    val decoratorAdapter by lazy { DecoratorItemAdapter(this, PositionClickListener(this)) }

    /**
     * All view fields are looked up lazily on first use, so none of them may be read before
     * setContentView in onCreate.
     */
    private val svgaDecorator by lazy { findViewById<SVGAImageView>(R.id.svga_decorator) }
    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val btnPlay by lazy { findViewById<View>(R.id.btn_play) }
    val groupSvgaPlay by lazy { findViewById<View>(R.id.group_svga_play) }
    private val groupComment by lazy { findViewById<View>(R.id.group_comment) }

    val svgaPlayer by lazy { findViewById<SVGAImageView>(R.id.svga_player) }
    private val enterItemView by lazy { findViewById<EnterItemView>(R.id.enter_item_view) }

    private val tvComment by lazy { findViewById<TextView>(R.id.tv_comment) }
    private val btnUse by lazy { findViewById<TextView>(R.id.btn_use) }
    private val rvDecorator by lazy { findViewById<RecyclerView>(R.id.rv_decorator) }
    val groupEmpty by lazy { findViewById<ViewGroup>(R.id.group_empty) }
    private val btnBack by lazy { findViewById<View>(R.id.btn_back) }
    /**
     * Bound to svgaPlayer and enterItemView in onCreate, with this activity as its callback.
     */
    val manager by lazy { EnterEffectPlayer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val w = window
        // Clears the translucent flag and lets the layout extend under the status bar, which the
        // window then draws fully transparent.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        w.statusBarColor = Color.argb(0, 0, 0, 0)
        setContentView(R.layout.activity_decorator)

        // 自定义返回按钮
        val btnBackLayoutParams = btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // Because the content now starts at the top of the screen, the back button is pushed down
        // by the system status bar height plus 10dp so it sits below the bar.
        val statusHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        btnBackLayoutParams.topMargin = resources.getDimensionPixelSize(statusHeightId) + dp(10).toInt()
        btnBack.layoutParams = btnBackLayoutParams


        // Tab列表加载
        val rvTab = findViewById<RecyclerView>(R.id.rv_tab)
        rvTab?.let {
            it.adapter = this.tabAdapter
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // DecoratorTabsTask is posted to the list's queue, so it runs only after onCreate
            // returns and the list is attached.
            it.post(DecoratorTabsTask(this))
        }
        // 装饰品item列表加载
        rvDecorator?.let {
            // Two columns; GridSpacingDecoration adds the gaps and the extra room under the last
            // row.
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = decoratorAdapter
            it.addItemDecoration(GridSpacingDecoration())
        }

        val btnUse = findViewById<TextView>(R.id.btn_use)
        btnUse?.background = DrawableUtils.createGradientDrawable(
            Color.parseColor("#FFFF823A"), Color.parseColor("#FFFDE23E"),
            GradientDrawable.Orientation.BOTTOM_TOP,
            dp(100)
        )

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringResources.getString("decorator_title")

        btnBack?.setOnClickListener(LiveClickListener(this, 2))
        ivAvatar.loadAvatar(AccountManager.accountInfo?.userInfo)
        svgaDecorator.setOnClickListener(GroupPlayClickListener(this, 2))
        // Wears the selected item, or takes it off when it is the one in use.
        btnUse?.setOnClickListener {
            tabs.getItemAt(tabAdapter.selectedPosition)?.getItemAt(decoratorAdapter.selectedPosition)?.let {
                // Both lookups are null-safe, so with no tab list or no item at the selected index
                // the click does nothing. When decorated is 1 this sends an unequip request; any
                // other value sends an equip request.
                applyDecorator(it, it.decorated != 1)
            }
        }
        groupSvgaPlay?.setOnClickListener(ClickListener(this, 2))
        val commentText = StringResources.getString("decorator_common_hello_text")
        // The greeting string is formatted with the user's id, or with an empty string when there
        // is no account or no user info.
        tvComment.text = LiveMsgSpanBuilder(this).apply {
            appendText(
                String.format(
                    commentText,
                    if (AccountManager.accountInfo?.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else ""
                )
            )
            userLookup = UserInfoProvider()
        }.build()
        // Preloads before binding; afterwards the player reports through onPrepare, onFinish and
        // onHide below.
        manager.preloadIcon(this)
        manager.bind(svgaPlayer, enterItemView, this)
        findViewById<TextView>(R.id.tv_empty_title).text = StringResources.getString("decorator_no_item")
        findViewById<TextView>(R.id.tv_empty_desc).text = StringResources.getString("decorator_no_item_desc")
        val btnGet = findViewById<TextView>(R.id.btn_get)
        btnGet.text = StringResources.getString("get")
        btnGet.setOnClickListener(MultiActionClickListener(this, 2))
        // Set last, after the layout is in place; the setter reapplies the transparent status bar
        // and the fullscreen layout flags.
        isTransStatusBar = true
    }


    /**
     * Passes item clicks from decoratorAdapter to showDecoratorItem. It is a nested class, not an
     * inner one, so it holds the activity explicitly.
     */
    class PositionClickListener(val activity: DecoratorActivity) : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            showDecoratorItem(activity, position)
        }
    }

    /**
     * Handles a tab click: moves the highlight, swaps in that tab's items and previews the first
     * one.
     */
    class TabSelectListener(val activity: DecoratorActivity) : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            val tab = activity.tabAdapter
            val oldSelected = tab.selectedPosition
            tab.selectedPosition = position
            // Both the old and the new row are notified, so the old tab loses its highlight and
            // the new one gains it; clicking the same tab just redraws that row twice.
            tab.notifyItemChanged(oldSelected)
            tab.notifyItemChanged(tab.selectedPosition)

            // Switch Item
            activity.decoratorAdapter.setData(activity.tabs.getItemAt(position))
            // Selection resets to the first item and the grid scrolls to the top, so the button
            // and the preview never refer to a position from the previous tab.
            activity.decoratorAdapter.selectedPosition = DEFAULT_INDEX
            activity.rvDecorator?.scrollToPosition(DEFAULT_INDEX)
            showDecoratorItem(activity, DEFAULT_INDEX)
            // The empty view shows only when the new tab has no items; showDecoratorItem has
            // already hidden the preview in that case.
            activity.groupEmpty.setVisible(activity.decoratorAdapter.itemCount == 0)
        }
    }

    data class DecoratorTab(
        val tabName: String,
        val tabType: List<Int>
    )

    /**
     * Expiry takes priority over use state: an item with isExpired true and decorated 1 is
     * labelled decorator_in_expired. A null isExpired counts as not expired.
     */
    private fun refreshUseButton(it: DecoratorItem) {
        btnUse.text = if (it.isExpired == true) {
            StringResources.getString("decorator_in_expired")
        } else {
            if (it.decorated == 1) {
                StringResources.getString("decorator_in_use")
            } else {
                StringResources.getString("decorator_use")
            }
        }
    }


    /**
     * Sends either an equip or an unequip request for newItem. Local flags change only later, in
     * the response callbacks, and only on success.
     */
    private fun applyDecorator(newItem: DecoratorItem, isEquipOperation: Boolean) {
        // Captured now because the callback may run after the user has picked another item.
        val newPosition = decoratorAdapter.selectedPosition
        if (isEquipOperation) {
            // The item currently in use, if any
            val oldPosition =
                decoratorAdapter.items.indexOfFirst { it.decorated == 1 }
            val oldItem = decoratorAdapter.getItemOrNull(oldPosition)
            val userId = if (AccountManager.accountInfo?.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else ""
            val decoratorCode = newItem.code
            val callback = EquipResponseCallback(
                oldItem,
                newItem,
                newPosition,
                this,
                oldPosition
            )
            // The equip body carries the user id and the item code, while the unequip body below
            // carries the decorator type instead.
            val body = GsonHolder.gson.toJson(hashMapOf("userId" to userId, "code" to decoratorCode))
            // Work is subscribed on the IO scheduler and observed on the main thread, so the
            // callbacks may touch views. A missing account sends an empty Authorization value
            // instead of a Bearer token.
            app.dispatch.ServiceFactory.create("https://api.example", "HOST", LiveRoomApi::class.java)
                .reportRoom(AccountManager.accountInfo?.let { "Bearer " + it.token } ?: "",
                    RequestBodies.Factory.create(RequestBodies.factory, body))
                .subscribeOn(IoScheduler.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        SuccessConsumer(1, callback),
                        ErrorConsumer(1, callback),
                        RxFunctions.emptyAction,
                        RxFunctions.emptyConsumer
                    )
                )
        } else {
            val userId = if (AccountManager.accountInfo?.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else ""
            // Unequip is keyed by type, not by item code.
            val decoratorType = newItem.decoratorType.toString()
            val callback = UnequipResponseCallback(
                newItem,
                newPosition,
                this
            )
            val body = GsonHolder.gson.toJson(hashMapOf("userId" to userId, "decoratorType" to decoratorType))
            app.dispatch.ServiceFactory.create("https://api.example", "HOST", LiveRoomApi::class.java)
                .likeRoom(AccountManager.accountInfo?.let { "Bearer " + it.token } ?: "",
                    RequestBodies.Factory.create(RequestBodies.factory, body))
                .subscribeOn(IoScheduler.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        ResultConsumer(1, callback),
                        FailureConsumer(1, callback),
                        RxFunctions.emptyAction,
                        RxFunctions.emptyConsumer
                    )
                )
        }
    }

    /**
     * Runs on the main thread after the equip request. Success needs both isSuccess and a data
     * value of exactly true; anything else shows the server message, or "Failed." when there is
     * none.
     */
    class EquipResponseCallback(
        private val item: DecoratorItem?,
        private val newItem: DecoratorItem,
        private val position: Int,
        private val activity: DecoratorActivity,
        private val previousPosition: Int
    ) : BaseResponseHandler<Any?>() {
        override fun onResponse(response: Any?) {
            val baseResponse = response as BaseResponse<*>?
            if (baseResponse.isSuccess && baseResponse?.data == true) {
                item?.decorated = 0
                newItem.decorated = 1
                // Rows are redrawn only if their saved positions are still inside the current
                // list, which can be shorter after a tab switch; for example, a previousPosition
                // of -1 is skipped.
                if (position >= 0 && position < activity.decoratorAdapter.itemCount) activity.decoratorAdapter.notifyItemChanged(
                    position
                )
                if (previousPosition >= 0 && previousPosition < activity.decoratorAdapter.itemCount) activity.decoratorAdapter.notifyItemChanged(
                    previousPosition
                )
                // The button is relabelled for whichever item is selected now, which may differ
                // from newItem. UserDecoratorManager is updated only for type 1 and only when a
                // selected item exists.
                activity.tabs.getItemAt(activity.tabAdapter.selectedPosition)?.let {
                    it.getItemAt(activity.decoratorAdapter.selectedPosition)?.let {
                        activity.refreshUseButton(it)
                        if (newItem.decoratorType == 1) {
                            UserDecoratorManager.instance.updateCurrentDecorator(newItem)
                        }
                    }
                }

            } else ToastHelper.show(baseResponse?.msg ?: "Failed.")

        }
    }

    /**
     * Uses the same success rule as the equip callback; on success it clears the flag of the
     * removed item.
     */
    class UnequipResponseCallback(
        private val item: DecoratorItem,
        private val position: Int,
        private val activity: DecoratorActivity
    ) : BaseResponseHandler<Any?>() {
        override fun onResponse(response: Any?) {
            val baseResponse = response as BaseResponse<*>?
            if (baseResponse.isSuccess && baseResponse?.data == true) {
                item.decorated = 0
                if (position >= 0 && position < activity.decoratorAdapter.itemCount) activity.decoratorAdapter.notifyItemChanged(
                    position
                )
                activity.tabs.getItemAt(activity.tabAdapter.selectedPosition)?.let {
                    it.getItemAt(activity.decoratorAdapter.selectedPosition)?.let {
                        activity.refreshUseButton(it)
                        if (item.decoratorType == 1) {
                            // Passes null so the manager holds no current type 1 decorator.
                            UserDecoratorManager.instance.updateCurrentDecorator(null)
                        }
                    }
                }
            } else ToastHelper.show(baseResponse?.msg ?: "Failed.")
        }
    }

    override fun onPrepare() {

    }

    override fun onFinish() {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(ViewTaskRunnable(this, 6))
    }

    override fun onHide() {

    }

    /**
     * Gives each cell 10dp on the left and the top and none on the right; cells in the last row
     * also get 64dp below them.
     */
    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        private val spacing = dp(10).toInt()
        private val bottomSpacing = dp(64).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val position = layoutManager.getPosition(view)
            // With two columns, 6 items gives 6 % 2 == 0, so positions 4 and 5 count as the last
            // row. With 5 items the remainder is 1, so only position 4 does. The literal 2 matches
            // the two-column grid set in onCreate.
            val isBottomRow = position >= layoutManager.itemCount - (if (layoutManager.itemCount % layoutManager.spanCount == 0) 2 else 1) // Check if it's the last row

            // Add more bottom spacing for the last row
            val extraBottomSpacing = if (isBottomRow) bottomSpacing else 0

            // Apply spacing
            val spacing = spacing
            outRect.set(spacing, spacing, 0, extraBottomSpacing)
        }
    }

    companion object {
        /**
         * Index of the first item, used whenever a tab is shown afresh.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showDecoratorItem(activity: DecoratorActivity, position: Int) {
            // Null for an empty list or an out-of-range position; then the preview views are
            // hidden and selectedPosition is left unchanged.
            val item = activity.decoratorAdapter.getItemOrNull(position)
            if (item == null) {
                activity.svgaDecorator.visibility = View.INVISIBLE
                activity.ivAvatar.setVisibleOrGone(false)
                activity.groupComment.setVisibleOrGone(false)
                activity.btnPlay.setVisibleOrGone(false)
            } else {
                item.let {
                    activity.decoratorAdapter.selectedPosition = position
                    activity.svgaDecorator.setVisibleOrGone(true)
                    // Clears the previous preview so it does not linger while the new one loads.
                    activity.svgaDecorator.setImageDrawable(null)
                    // Type 1 plays sourceUrl as SVGA over the avatar, type 2 builds a comment
                    // bubble from sourceUrl, and any other type passes only the thumbnail URL and
                    // shows btnPlay.
                    when (it.decoratorType) {
                        1 -> {
                            activity.svgaDecorator.loadSvga(url = it.sourceUrl, thumbUrl = it.thumbnailUrl)
                            activity.ivAvatar.setVisibleOrGone(true)
                            activity.btnPlay.setVisibleOrGone(false)
                            activity.groupComment.setVisibleOrGone(false)
                        }
                        2 -> {
                            activity.ivAvatar.setVisibleOrGone(false)
                            activity.btnPlay.setVisibleOrGone(false)
                            activity.groupComment.setVisibleOrGone(true)
                            val url = it.sourceUrl
                            NineDrawableTool.loadChatBubbleNineDrawable(activity,
                                ProductHolder(activity, 3), BubbleType.COMMENT_BUBBLE, url)
                        }
                        else -> {
                            activity.groupComment.setVisibleOrGone(false)
                            activity.btnPlay.setVisibleOrGone(true)
                            activity.ivAvatar.setVisibleOrGone(false)
                            activity.svgaDecorator.loadSvga(url = null, thumbUrl = it.thumbnailUrl)
                        }
                    }
                    // Called in every branch, so the button text always matches the item now
                    // previewed.
                    activity.refreshUseButton(it)
                }
            }
        }
    }

}
