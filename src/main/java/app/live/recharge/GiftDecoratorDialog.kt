/*
 * Shows a dialog with a two-column grid of decorator items, each with an SVGA animation, a name
 * and formatted hours. onCreate inflates the layout and binds the items through GiftAdapter. It
 * lays them out with a span lookup and GridSpacingDecoration, and both treat an odd last item as a
 * centered full-width row. show() resets the confirmed flag, logs an open event and sizes the
 * window, and GiftDialogDismissListener later reads confirmed to decide whether to log a close
 * event.
 */
package app.live.recharge

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.state.WelroRoController
import app.common.DisplayUtils
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.ScenesEventLog

/**
 * 充值成功后的赠送饰品弹窗
 */
class GiftDecoratorDialog(
        context: Activity,
        val decorators: List<DecoratorItem>,
        val roomItem: SearchLiveRoomItem?
) : Dialog(context, R.style.RBDS) {

    /**
     * Set only by the confirm button, before dismiss(), so the dismiss listener can tell a confirm
     * from a plain close; show() clears it for each new showing.
     */
    var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LayoutInflater.from(context).inflate(R.layout.metulive_gift_decorator_dialog, null, false)
        setContentView(binding)

        val rv_gift = findViewById<RecyclerView>(R.id.rv_gift)
        val btn_confirm = findViewById<View>(R.id.btn_confirm)

        val giftAdapter = GiftAdapter()
        giftAdapter.setData(decorators)
        rv_gift.setAdapter(giftAdapter)

        // For 3 items, positions 0 and 1 take one span each and position 2 takes both, so the odd
        // item gets its own row; with an even count every item takes one span.
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 当item数量为奇数且当前位置是最后一个item时
                    return if (decorators.size % 2 != 0 && position == decorators.size - 1) {
                        2  // 占据2个span(整行)
                    } else {
                        1  // 占据1个span
                    }
                }
            }
        }

        rv_gift.setLayoutManager(layoutManager)
        rv_gift.addItemDecoration(GridSpacingDecoration())


        btn_confirm.setOnClickListener {
            // Must be set before dismiss(), because the dismiss listener checks it to skip the
            // close event.
            confirmed = true
            dismiss()
        }

        setCanceledOnTouchOutside(true)
        setOnDismissListener(GiftDialogDismissListener(this))
    }

    override fun show() {
        super.show()

        // Cleared after super.show(), which runs onCreate on the first showing, so every showing
        // starts unconfirmed.
        confirmed = false

        val e = if (WelroRoController.inLiveRoom) "in_room" else "out_room"
        LiveLogServer.instance.report(LiveLogEvent.RechargeGiftDialog, ScenesEventLog(e))

        window?.let { window ->
            val params = window.attributes
            // Width is the screen width minus 40dp and height a fixed 520dp, applied each time the
            // dialog is shown.
            params.width = DisplayUtils.getDisplayMetrics(context).widthPixels - DisplayUtils.dpToPx(40).toInt()
            params.height = DisplayUtils.dpToPx(520).toInt()
            window.attributes = params
        }
    }

    inner class GiftAdapter : BaseListAdapter<DecoratorItem, GiftViewHolder>(this@GiftDecoratorDialog.context, null) {

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_recharge_success_gift_item
        }

        override fun createCustomViewHolder(viewType: Int, view: View, parent: ViewGroup): GiftViewHolder {
            return GiftViewHolder(view)
        }

        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            holder as GiftViewHolder
            val item = getItemOrNull(position)
            if (item != null) {
                val sourceUrl = item.sourceUrl
                val thumbnailUrl = item.thumbnailUrl
                DisplayUtils.loadSvga(holder.giftIcon, sourceUrl, thumbnailUrl)
                holder.nameText.text = item.name
                holder.timeText.text = DisplayUtils.formatHours(item.hours)
            }
        }
    }

    inner class GiftViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val giftIcon: SVGAImageView = itemView.findViewById(R.id.iv_gift)
        val nameText: TextView = itemView.findViewById(R.id.tv_gift_name)
        val timeText: TextView = itemView.findViewById(R.id.tv_gift_time)
    }

    inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        private val verticalSpacing = DisplayUtils.dp2px(10).toInt()   // 纵向间距
        private val horizontalSpacing = DisplayUtils.dp2px(6).toInt()  // 横向间距

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Falls back to the fixed 10dp gap; once the item measures, the gap is what two item
            // rows leave of the parent height split into five parts (two above the first row, one
            // above the second, two below the last). E.g. parent height 1000 and item height 300
            // give (1000 - 600) / 5 = 80.
            var verticalSpacing = this.verticalSpacing
            if (view.measuredHeight == 0) view.measure(0, 0)
            if (view.measuredHeight != 0) verticalSpacing = (parent.height - view.measuredHeight * 2) / 5

            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val position = layoutManager.getPosition(view)

            val isLastItem = decorators.size % 2 != 0 && position == decorators.size - 1

            val spanCount = layoutManager.spanCount
            val column = position % spanCount
            val row = position / spanCount

            val mTop = if (row == 0) verticalSpacing * 2 else verticalSpacing
            // Only the row holding the last item gets a bottom margin, doubled, to close the grid.
            val mBottom = if (row == (decorators.size - 1) / layoutManager.spanCount) verticalSpacing * 2 else 0
            // The outer side of each column gets a double gap and the inner side a single one.
            var mStart = if (column == 0) horizontalSpacing * 2 else horizontalSpacing
            var mEnd = if (column == 1) horizontalSpacing * 2 else horizontalSpacing

            // 最后一项占据整行时，添加居中效果
            if (isLastItem) {
                val availableWidth = parent.width - 6 * horizontalSpacing
                val itemWidth = availableWidth / 4
                val centerPadding = itemWidth + 3 * horizontalSpacing // 居中所需的额外空间
                mStart = centerPadding // 左边距
                mEnd += centerPadding // 右边距
            }

            outRect.set(mStart, mTop, mEnd, mBottom)
        }
    }
}
