/*
 * Builds the game room overlay from NoticeOverlayBinding: a bottom-anchored recycler list, a
 * barrage container, a game notice area and three lucky-result views. The init block gives the
 * list its layout manager, two decorations and a scroll listener that records the last scroll time
 * and direction. It then attaches a BarrageItemView to the barrage container and creates one
 * GameNoticeItemView with a marquee factory and click listener. Combo animation callbacks are
 * routed by index to the lucky-result views. The nested classes supply the marquee item views and
 * the 3dp gap above each list item.
 */
package com.pelrito.meet.biz.live.game.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.BarrageItemView
import app.callback.MarqueeItemView
import app.callback.OnItemActionListener
import app.databinding.NoticeOverlayBinding
import com.pelrito.meet.biz.live.chatpad.WrapContentLinearLayoutManager
import com.pelrito.meet.biz.live.widget.MarqueeView
import app.common.DisplayUtils
import app.common.LogBuffer
import app.live.askgift.FadingEdgeDecoration
import app.live.notice.GameNoticeItemView
import app.live.room.KeyboardHeightListener
import app.live.room.NoticeItemClickListener
import kotlin.jvm.functions.Function0

class GameRoomChatPadLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val mBinding: NoticeOverlayBinding =
        NoticeOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Updated on every scroll state change, idle included.
     */
    var lastScrollTime: Long = 0
    var pendingCount: Int = 0

    /** The chat pad's views (the same binding as mBinding). */
    val binding: NoticeOverlayBinding? get() = mBinding
    /**
     * Holds -1 until the first scroll. It becomes 1 after a scroll with dy > 0 (toward the list
     * end) and 2 after dy < 0 (toward the start).
     */
    var scrollDirect = -1

    interface OnFloatItemClickListener {
        fun onItemClick(msg: String)
    }

    var onFloatItemClick: OnFloatItemClickListener? = null

    private val comboManager: KeyboardHeightListener


    init {
        val layoutManager = WrapContentLinearLayoutManager(context)
        // Items are laid out from the bottom, so a short list sits against the lower edge.
        layoutManager.setStackFromEnd(true)
        mBinding.recycler.layoutManager = layoutManager
        mBinding.recycler.addItemDecoration(TopSpaceItemDecoration())
        mBinding.recycler.addItemDecoration(FadingEdgeDecoration(1, DisplayUtils.dp(36), true))
        mBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogBuffer.InstanceHolder.instance.logWarning(TAG, "onScrolled....dy==$dy")
                // A dy of 0 returns without touching scrollDirect, so the last direction is kept.
                if (dy > 0) {
                    scrollDirect = 1
                } else if (dy < 0) {
                    scrollDirect = 2
                } else {
                    return
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                lastScrollTime = System.currentTimeMillis()
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        LogBuffer.InstanceHolder.instance.logWarning(TAG, "onScrolled....SCROLL_STATE_IDLE==")
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        LogBuffer.InstanceHolder.instance.logWarning(TAG, "onScrolled....SCROLL_STATE_SETTLING==")
                    }

                    // When a drag starts, the list is checked for room to move in the last
                    // recorded direction. Only at that edge (bottom for 1, top for 2) is a warning
                    // logged; with no direction yet, nothing is checked.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        LogBuffer.InstanceHolder.instance.logWarning(TAG, "onScrolled....SCROLL_STATE_DRAGGING==")
                        if (scrollDirect == 1) {
                            if (mBinding.recycler.canScrollVertically(1)) {
                                return
                            } else {
                                LogBuffer.InstanceHolder.instance.logWarning(TAG,
                                    "onInterceptTouchEvent....canScrollVertically(1)")
                            }
                        } else if (scrollDirect == 2) {
                            if (mBinding.recycler.canScrollVertically(-1)) {
                                return
                            } else {
                                LogBuffer.InstanceHolder.instance.logWarning(TAG,
                                    "onInterceptTouchEvent....binding.rvChatPad.canScrollVertically(-1)(1)")
                            }
                        }
                    }

                    else -> {}
                }
            }
        })

        val barrage = BarrageItemView(context)
        val luckyResultFirst = mBinding.luckyResultFirst
        // The barrage view is attached here and also becomes luckyResultFirst's target container
        // below.
        mBinding.barrage.attachBarrageView(barrage)

        val item = GameNoticeItemView(context)
        // The item reaches its click listener wrapped in a Ref.ObjectRef, together with this layer
        // view.
        item.setOnClickListener(NoticeItemClickListener(kotlin.jvm.internal.Ref.ObjectRef<GameNoticeItemView>().apply { element = item }, this@GameRoomChatPadLayerView))
        val itemMarquee: MarqueeView = item.binding.marqueeView
        // The marquee gets a fresh MarqueeItemView from this factory each time it invokes it.
        itemMarquee.mMarqueeFactory = MarqueeFactory(itemMarquee)
        mBinding.gameNotice.addView(item, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Layout margins are in pixels, so this gap is 20px whatever the density.
            topMargin = 20
            gravity = Gravity.CENTER_HORIZONTAL
        })
        // The item is added to the layout and also to gameNotice.views, the list that container
        // keeps of its item views. It starts invisible.
        mBinding.gameNotice.views.add(item)
        item.visibility = INVISIBLE

        luckyResultFirst.targetContainView = barrage
        // Only the first lucky-result view gets a target and index here. The second and third keep
        // the indexComboItemView they already have.
        luckyResultFirst.indexComboItemView = 0;
        // Each callback checks its index against all three lucky-result views, so every view
        // sharing that index reacts. onResult moves the matching views with onLocationChange, and
        // onSelect resets them with reset2.
        mBinding.barrage.onComboItemAnimListener = object : OnItemActionListener {
            override fun onResult(index: Int, msg: String) {
                if (index == mBinding.luckyResultSecond.indexComboItemView) {
                    mBinding.luckyResultSecond.onLocationChange(index)
                }
                if (index == mBinding.luckyResultFirst.indexComboItemView) {
                    mBinding.luckyResultFirst.onLocationChange(index)
                }
                if (index == mBinding.luckyResultThird.indexComboItemView) {
                    mBinding.luckyResultThird.onLocationChange(index)
                }
            }

            override fun onSelect(index: Int) {
                if (index == mBinding.luckyResultSecond.indexComboItemView) {
                    mBinding.luckyResultSecond.reset2()
                }
                if (index == mBinding.luckyResultFirst.indexComboItemView) {
                    mBinding.luckyResultFirst.reset2()
                }
                if (index == mBinding.luckyResultThird.indexComboItemView) {
                    mBinding.luckyResultThird.reset2()
                }
            }
        }
        comboManager = KeyboardHeightListener(this@GameRoomChatPadLayerView, context)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    class MarqueeFactory(private val view: MarqueeView) : () -> app.callback.MarqueeController {
        /**
         * The return type narrows the MarqueeController promised by the function type; each call
         * builds a new item bound to the same MarqueeView.
         */
        override fun invoke(): MarqueeItemView {
            return MarqueeItemView(view)
        }
    }

    class TopSpaceItemDecoration: RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The super call zeroes the rect, so each item ends with only a 3dp top offset.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = DisplayUtils.dp(3).toInt()
        }
    }

    companion object {
        private const val TAG = "RoomChatPadLayerView"
    }
}
