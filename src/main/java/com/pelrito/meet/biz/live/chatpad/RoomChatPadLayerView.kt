/*
 * Hosts the live room's chat layer: a bottom-stacked RecyclerView with top spacing and a fading
 * edge, a barrage area with three item views, a global notice, and three lucky-result views each
 * tied to one barrage item. The constructor wires these in order: inflate the binding, set up the
 * list and its scroll listener, create the barrage items, bind the lucky-result views to them by
 * index 0 to 2, and finally create chatPadController with this view. Combo animation callbacks
 * from the barrage area go to whichever lucky-result view reports the matching index.
 * resetBarrages clears queued and playing barrages along with the lucky results.
 */
package com.pelrito.meet.biz.live.chatpad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.BarrageItemView
import app.callback.MarqueeItemView
import app.callback.OnItemActionListener
import app.databinding.ChatPadLayerBinding
import app.live.notice.NoticeItemView
import app.live.askgift.ChatPadOffsetListener
import app.live.askgift.FadingEdgeDecoration
import app.common.DisplayUtils
import app.common.LogBuffer

/**
 * 聊天层
 */
class RoomChatPadLayerView : ConstraintLayout {

  val binding: ChatPadLayerBinding
  var scrollCounter: Int = 0
  val chatPadController: ChatPadOffsetListener
  var onFloatItemClick: OnFloatItemClickListener? = null
  /**
   * Set to the wall-clock time in milliseconds of the most recent scroll state change.
   */
  var lastScrollTime: Long = 0
  /**
   * Last vertical scroll direction seen by onScrolled: 1 when dy > 0, 2 when dy < 0, and -1 until
   * the first nonzero scroll. A dy of 0 leaves it unchanged.
   */
  var scrollDirect: Int

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = ChatPadLayerBinding.inflate(LayoutInflater.from(context), this, true)
    scrollDirect = -1

    val layoutManager = WrapContentLinearLayoutManager(context)
    // stackFromEnd fills the list from the bottom, so a list shorter than the view sits against
    // the lower edge.
    layoutManager.stackFromEnd = true
    binding.recyclerView.layoutManager = layoutManager

    val TopSpaceItemDecoration = TopSpaceItemDecoration()
    binding.recyclerView.addItemDecoration(TopSpaceItemDecoration)
    // Adds a vertical fade over a 36dp band, on top of the 3dp gaps from the decoration above.
    var fadingEdgeDecoration = FadingEdgeDecoration(
      LinearLayout.VERTICAL,
      DisplayUtils.dpToPx(36),
      true,
    )
    binding.recyclerView.addItemDecoration(fadingEdgeDecoration)

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        lastScrollTime = System.currentTimeMillis()
        when (newState) {
          RecyclerView.SCROLL_STATE_IDLE -> {
            LogBuffer.InstanceHolder.instance.logWarning(
              "RoomChatPadLayerView",
              "onScrolled....SCROLL_STATE_IDLE==",
            )
          }
          RecyclerView.SCROLL_STATE_DRAGGING -> {
            LogBuffer.InstanceHolder.instance.logWarning(
              "RoomChatPadLayerView",
              "onScrolled....SCROLL_STATE_DRAGGING==",
            )
            // While dragging, checks whether the list is already at the edge in the last known
            // direction. Direction 1 tests the bottom and direction 2 tests the top. In either
            // case the check only logs.
            when (scrollDirect) {
              1 -> {
                if (!binding.recyclerView.canScrollVertically(1)) {
                  LogBuffer.InstanceHolder.instance.logWarning(
                    "RoomChatPadLayerView",
                    "onInterceptTouchEvent....canScrollVertically(1)",
                  )
                }
              }
              2 -> {
                if (!binding.recyclerView.canScrollVertically(-1)) {
                  LogBuffer.InstanceHolder.instance.logWarning(
                    "RoomChatPadLayerView",
                    "onInterceptTouchEvent....binding.recyclerView.canScrollVertically(-1)(1)",
                  )
                }
              }
            }
          }
          RecyclerView.SCROLL_STATE_SETTLING -> LogBuffer.InstanceHolder.instance.logWarning(
            "RoomChatPadLayerView",
            "onScrolled....SCROLL_STATE_SETTLING==",
          )
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        LogBuffer.InstanceHolder.instance.logWarning(
          "RoomChatPadLayerView",
          "onScrolled....dy==$dy",
        )
        // For example, a scroll with dy = 12 sets 1, and dy = -8 sets 2.
        if (dy > 0) {
          scrollDirect = 1
        } else if (dy < 0) {
          scrollDirect = 2
        }
      }
    })

    // Adds three barrage item views in this order. The lucky-result views below bind to them by
    // indices 0, 1 and 2, so adding or reordering items must keep those indices matched.
    val barrageItemView = BarrageItemView(context)
    binding.barrageView.addItemView(barrageItemView)
    val barrageItemView2 = BarrageItemView(context)
    binding.barrageView.addItemView(barrageItemView2)
    val barrageItemView3 = BarrageItemView(context)
    binding.barrageView.addItemView(barrageItemView3)

    // Global notice shown in the notice container above the chat list
    var noticeView = NoticeItemView(context)
    // The notice's tag is forwarded to onFloatItemClick only when it is a String. Otherwise, or
    // when no listener is set, the click does nothing.
    noticeView.setOnClickListener {
      val tagKey = noticeView.tag as? String ?: return@setOnClickListener
      onFloatItemClick?.onItemClick(tagKey)
    }
    noticeView.binding.marqueeView.let {
      // The marquee builds each of its items as a MarqueeItemView over the marquee view itself.
      it.mMarqueeFactory = { MarqueeItemView(it) }
    }
    binding.globalNoticeContainer.addNoticeView(noticeView)

    binding.luckyResultOne.bindBarrageContainer(barrageItemView, 0)
    binding.luckyResultTwo.bindBarrageContainer(barrageItemView2, 1)
    binding.luckyResultThree.bindBarrageContainer(barrageItemView3, 2)

    binding.barrageView.onComboItemAnimListener = object : OnItemActionListener {
      // Every lucky-result view whose indexComboItemView equals the position is notified. The
      // three checks are independent, so more than one view reacts if they share an index.
      override fun onResult(position: Int, animationName: String?) {
        if (position == binding.luckyResultTwo.indexComboItemView) {
          binding.luckyResultTwo.onLocationChange(position)
        }
        if (position == binding.luckyResultOne.indexComboItemView) {
          binding.luckyResultOne.onLocationChange(position)
        }
        if (position == binding.luckyResultThree.indexComboItemView) {
          binding.luckyResultThree.onLocationChange(position)
        }
      }

      // A selected position resets the lucky-result view bound to that index through reset2.
      override fun onSelect(position: Int) {
        if (position == binding.luckyResultTwo.indexComboItemView) {
          binding.luckyResultTwo.reset2()
        }
        if (position == binding.luckyResultOne.indexComboItemView) {
          binding.luckyResultOne.reset2()
        }
        if (position == binding.luckyResultThree.indexComboItemView) {
          binding.luckyResultThree.reset2()
        }
      }
    }

    // Created last, after the list, notice and barrage setup, and given this view and the context.
    chatPadController = ChatPadOffsetListener(this, context)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return super.onInterceptTouchEvent(ev)
  }

  interface OnFloatItemClickListener {
    fun onItemClick(tagKey: String)
  }

  /**
   * Clears the queue first so no waiting barrage starts after the reset. Then it stops each item
   * view: it drops the playing tag, clears animations on the item and its bg, and shifts the item
   * 10000 px left of its laid-out position. Finally it resets all three lucky-result views.
   */
  fun resetBarrages() {
    binding.barrageView.waitingList.clear()

    binding.barrageView.itemViews.forEach {
      it.playingTag = null
      it.clearAnimation()
      it.binding.bg.clearAnimation()
      // Park the item off-screen
      it.translationX = -10000F
    }

    binding.luckyResultTwo.reset2()
    binding.luckyResultOne.reset2()
    binding.luckyResultThree.reset2()
  }

  class TopSpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      // Every item gets a 3dp top gap. The other sides keep the values left by the default call.
      outRect.top = DisplayUtils.dpToPx(3).toInt()
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
