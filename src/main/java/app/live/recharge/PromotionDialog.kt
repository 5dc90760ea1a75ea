/*
 * Shows a promotion for a CoinsGoods or DiamondsGoods offer as a dialog with a pulsing buy button,
 * a live countdown and a two-column grid of what the purchase grants. onCreate reads the goods
 * once into plain fields (discount, exchange amount, extra diamonds, itemCount).
 * PromotionGiftAdapter and GridSpacingDecoration read those fields while binding and laying out.
 * Callers use showFor, which shows the dialog and logs an exposure event. show() attaches the
 * countdown observer and starts the animation, and DismissListener undoes both and logs the close.
 * The members near the end expose the goods, source and callback to the purchase flow.
 */
package app.live.recharge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.MultiClickListener
import app.listener.DialogClickListener
import app.common.DisplayUtils
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import strings.StringResources
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.RechargeEventLog

class PromotionDialog(
    context: Context,
    val goods: Any,
    var onDismissCallback: (() -> Unit)?
) : Dialog(context, R.style.RBDS) {
    /**
     * Both flags are computed once from goods, which never changes; exclusive means a
     * DiamondsGoods whose tags equal "Exclusive", so a CoinsGoods is never exclusive.
     */
    val coinsGoodsFlag: Boolean by lazy { goods is CoinsGoods }
    val exclusiveFlag: Boolean by lazy { (goods as? DiamondsGoods)?.tags == "Exclusive" }
    /**
     * Registered in show() and removed in DismissListener; the same instance must be used for both
     * so the removal matches.
     */
    val countdown: Observer<Any?> by lazy { PromotionObserver(this, 0) }
    var hourView: TextView? = null
    var minuteView: TextView? = null
    var secondView: TextView? = null
    var hasExtraGift: Boolean = false
    var exchangeAmount: Int = 0
    var extraDiamond: Int = 0
    var discountPercent: Int = 0
    /**
     * Number of grid cells the decoration lays out, set in onCreate: the decorators, plus one main
     * cell, plus one when extra diamonds are present.
     */
    var itemCount: Int = 0

    var purchased = false

    var showTime = 0L
    var pulseAnimator: AnimatorSet? = null
    var scenes = ""

    /**
     * scenes is assigned after show() but before any dismiss, so the close and duration logs in
     * DismissListener see the value passed here.
     */
    fun showFor(scenes: String) {
        show()
        this.scenes = scenes
        purchased = false

        // Exclusive offers take precedence and log the SVIP event; otherwise coin offers log the
        // coin exposure and diamond offers the diamond one.
        val scene = if (isExclusive()) {
            LiveLogEvent.SVIPPromotion
        } else {
            val isCoins = isCoins()
            when {
                isCoins -> LiveLogEvent.RechargeCoinPromotion
                isCoins -> LiveLogEvent.RechargeCoinPromotionClose
                else -> LiveLogEvent.RechargeDiamondPromotion
            }
        }

        LiveLogServer.report(scene, RechargeEventLog(scenes, exchangeText()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_diamonds_promotion)
        val buy = findViewById<View>(R.id.btn_buy)
            .also { it.setOnClickListener(DialogClickListener(this, 3)) }

        // Scales the buy button between 1.0 and 1.1 on both axes, 500 ms each way, reversing
        // forever; show() starts it and DismissListener ends it.
        pulseAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(buy, View.SCALE_X, 1.0f, 1.1f).apply {
                    duration = 500
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                },
                ObjectAnimator.ofFloat(buy, View.SCALE_Y, 1.0f, 1.1f).apply {
                    duration = 500
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                }
            )
        }
        hourView = findViewById(R.id.tv_hour)
        minuteView = findViewById(R.id.tv_minute)
        secondView = findViewById(R.id.tv_second)

        // The cast smart-casts goods for the rest of the branch; hasExtraGift stays false for coin
        // offers, so the adapter shows no extra diamonds cell.
        if (isCoins()) {
            goods as CoinsGoods
            extraDiamond = 0
            hasExtraGift = false
            // A discount fraction of 0.35 gives 35, shown as 35% OFF; a null discount gives 0.
            discountPercent = ((goods.discount ?: 0f) * 100).toInt()
            exchangeAmount = goods.exchangeCoin ?: 0

            findViewById<TextView>(R.id.tv_price).setText(goods.googleDisplayPrice)
            findViewById<TextView>(R.id.tv_original_price).setText(goods.originalPriceText)

            findViewById<RecyclerView>(R.id.rv_goods).let {
                val decorators = goods.decorators
                itemCount = if (decorators == null) 0 else decorators.size
                if ((goods.extraDiamond ?: 0) > 0) itemCount++
                itemCount++
                it.setLayoutManager(
                    androidx.recyclerview.widget.GridLayoutManager(it.getContext(), 2).apply {
                        spanSizeLookup = FullWidthLastSpanLookup(this@PromotionDialog)
                    })
                it.setAdapter(PromotionGiftAdapter())
                it.addItemDecoration(GridSpacingDecoration())
            }
        } else {
            goods as DiamondsGoods
            // With extraDiamond 50, hasExtraGift is true and the adapter inserts an extra diamonds
            // cell at index 1.
            extraDiamond = goods.extraDiamond ?: 0
            hasExtraGift = extraDiamond > 0
            discountPercent = ((goods.discount ?: 0f) * 100).toInt()
            exchangeAmount = goods.exchangeDiamond ?: 0

            val bg = findViewById<View>(R.id.bg_promotion)
            val buy = findViewById<View>(R.id.btn_buy)
            // Exclusive offers mark the background, buy button and list as selected and switch the
            // price texts to light colours.
            val isExclusive = isExclusive()
            bg.isSelected = isExclusive
            buy.isSelected = isExclusive

            findViewById<TextView>(R.id.tv_price).let {
                it.setText(goods.displayPrice)
                if (isExclusive) it.setTextColor(Color.WHITE)
            }
            findViewById<TextView>(R.id.tv_original_price).let {
                it.setText(goods.displayOriginalPrice)
                if (isExclusive) it.setTextColor(Color.parseColor("#B8FFFFFF"))
            }

            findViewById<RecyclerView>(R.id.rv_goods).let {
                it.isSelected = isExclusive
                val decorators = goods.decorators
                // For example, 3 decorators and 50 extra diamonds give 3 + 1 + 1 = 5 cells, the
                // same count PromotionGiftAdapter.getItemCount returns.
                itemCount = if (decorators == null) 0 else decorators.size
                if ((goods.extraDiamond ?: 0) > 0) itemCount++
                itemCount++
                it.setLayoutManager(
                    androidx.recyclerview.widget.GridLayoutManager(it.getContext(), 2).apply {
                        spanSizeLookup = FullWidthLastSpanLookupB(this@PromotionDialog)
                    })
                it.setAdapter(PromotionGiftAdapter())
                it.addItemDecoration(this.GridSpacingDecoration())
            }
        }

        // Registered here, once the views exist, so that dismissal runs the cleanup and logging in
        // DismissListener.
        setOnDismissListener(DismissListener(this))
        findViewById<View>(R.id.btn_close).setOnClickListener(MultiClickListener(this, 3))
    }


    /**
     * On the first call super.show() runs onCreate, so pulseAnimator exists by the time it is
     * started here; showTime is reset on each show for the duration log.
     */
    override fun show() {
        super.show()
        CountdownRegistry.lessTimeLiveData.observeForever(countdown)
        showTime = System.currentTimeMillis()
        pulseAnimator?.start()
    }

    /**
     * Reads the amount straight from goods; a null amount yields the text "null".
     */
    fun exchangeText(): String {
        return (
                if (isCoins())
                    (goods as? CoinsGoods)?.exchangeCoin
                else
                    (goods as? DiamondsGoods)?.exchangeDiamond
                ).toString()
    }

    fun isCoins(): Boolean {
        return coinsGoodsFlag
    }

    /** The dismiss callback, cleared when a purchase starts so that it does not fire for it. */
    var callback: (() -> Unit)?
        get() = onDismissCallback
        set(value) {
            onDismissCallback = value
        }

    /** The context the purchase flow starts from. */
    val hostContext: Context get() = context

    /** Where the dialog was opened from (the scenes it was shown for). */
    val source: String get() = scenes

    /** The code of the goods on offer. */
    fun goodsCode(): String? = (goods as? CoinsGoods)?.code ?: (goods as? DiamondsGoods)?.code

    fun isCoinPromotion(): Boolean = isCoins()

    /** The exclusive (SVIP) diamonds offer. */
    fun isSvipPromotion(): Boolean = isExclusive()

    fun isExclusive(): Boolean {
        return exclusiveFlag
    }

    /**
     * Cells run in this order: index 0 is the main coins or diamonds amount with the discount
     * badge, index 1 is the extra diamonds when hasExtraGift, and the rest are the decorators
     * given to setData.
     */
    inner class PromotionGiftAdapter :
        BaseListAdapter<DecoratorItem, PromotionGiftAdapter.GiftViewHolder>(this@PromotionDialog.context, null) {
        init {
            setData((goods as? CoinsGoods)?.decorators ?: (goods as? DiamondsGoods)?.decorators)
        }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_item_promotion_gift
        }

        override fun createCustomViewHolder(
            viewType: Int,
            itemView: View,
            container: ViewGroup
        ): ItemViewHolder {
            return GiftViewHolder(itemView)
        }

        override fun bindItem(holder: ItemViewHolder?, index: Int) {
            val h = holder as GiftViewHolder
            if (index == 0) {
                DisplayUtils.setVisible(h.discountGroup, true)
                DisplayUtils.setVisible(h.giftTag, false)
                h.discountView.text = "${discountPercent}%\nOFF"
                h.giftDescView.text = "${exchangeAmount}"
                h.nameView.text =
                    StringResources.getString(if (isCoins()) "coins" else "diamonds")
                h.giftImage.setImageResource(if (goods is CoinsGoods) R.drawable.metulive_ic_recharge_exchange_coins else R.drawable.metulive_ic_recharge_extra_diamonds)

            } else if (hasExtraGift && index == 1) {
                DisplayUtils.setVisible(h.discountGroup, false)
                DisplayUtils.setVisible(h.giftTag, true)
                h.giftImage.setImageResource(R.drawable.metulive_ic_recharge_extra_diamonds)
                h.giftDescView.text = "${extraDiamond}"
                h.nameView.text = StringResources.getString("diamonds")
            } else {
                // Maps the cell index back to a decorator: with an extra gift, index 2 gives
                // position 1 and decorator 0; without one, index 1 gives decorator 0. A missing
                // decorator leaves the cell as previously bound.
                val position = if (hasExtraGift) index - 1 else index
                val item = getItemOrNull(position - 1) ?: return

                h.nameView.text = item.name.toString()
                DisplayUtils.setVisible(h.giftTag, true)
                DisplayUtils.setVisible(h.discountGroup, false)
                DisplayUtils.loadSvga(h.giftImage, item.sourceUrl, item.thumbnailUrl)
                h.giftDescView.text = DisplayUtils.formatHours(item.hours)
            }
        }

        inner class GiftViewHolder(itemView: View) : ItemViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_name)
            val giftTag: View = itemView.findViewById(R.id.iv_promotion_gift)
            val giftImage: SVGAImageView = itemView.findViewById(R.id.iv_gift)
            val giftDescView: TextView = itemView.findViewById(R.id.tv_gift_desc)
            val discountView: TextView = itemView.findViewById(R.id.tv_discount)
            val discountGroup: ViewGroup = itemView.findViewById(R.id.group_discount)
        }

        override fun getItemCount(): Int {
            // One more than the decorator count for the main cell, plus one for the extra diamonds
            // cell.
            var count = super.getItemCount() + 1
            if (hasExtraGift) count++
            return count
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pixel sizes from dp values: edgeSpacing is the vertical fallback, and gapSpacing is the
         * unit every horizontal offset is built from.
         */
        val edgeSpacing = DisplayUtils.dp(14).toInt()
        val gapSpacing = DisplayUtils.dp(2).toInt()
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            var verticalSpacing = edgeSpacing
            // A view that has not been measured yet is measured with an unspecified spec, giving
            // its natural height for the spacing below.
            if (view.getMeasuredHeight() == 0) {
                view.measure(0, 0)
            }
            if (view.getMeasuredHeight() != 0) {
                // Splits the leftover height around two rows into fifths: a 500 px parent with 150
                // px items gives (500 - 300) / 5 = 40 px.
                verticalSpacing = (parent.getHeight() - view.getMeasuredHeight() * 2) / 5
            }
            val layoutManager = parent.getLayoutManager() as? androidx.recyclerview.widget.GridLayoutManager
                ?: return
            val position = layoutManager.getPosition(view)
            val itemCount = this@PromotionDialog.itemCount
            val isTotalOdd = itemCount % 2 != 0
            val isLastItem = itemCount - 1 == position
            // a lone item in the last row is pushed towards the center
            val isLastRow =
                (isTotalOdd && isLastItem)
            val spanCount = layoutManager.spanCount
            val column = position % spanCount
            val gap = gapSpacing
            val isFirstRow = position / spanCount == 0
            // Compares the item's row with itemCount / spanCount: with 5 items, position 4 is in
            // row 2 = 5 / 2 and gets the doubled bottom spacing.
            val isFinalRow = position / spanCount == itemCount / spanCount
            // Outer edges get twice the gap: column 0 has 2 gaps on the left and 1 on the right,
            // column 1 has 1 on the left and 2 on the right.
            var leftPadding = gap * percent(column == 0)
            var widthSpacing = gap * percent(column == 1)
            if (isLastRow) {
                // Pads the lone item inward from both sides: a width of 1000 px and a gap of 6 px
                // give an offset of (1000 - 36) / 4 = 241, so left is 18 + 241 = 259 and right is
                // 6 + 18 + 241 = 265.
                val centerOffset = (parent.getWidth() - gap * 6) / 4
                widthSpacing += gap * 3 + centerOffset
                leftPadding = gap * 3 + centerOffset
            }
            // Top spacing is doubled on the first row; only the final row gets bottom spacing, at
            // double the vertical value.
            outRect.set(
                leftPadding,
                verticalSpacing * percent(isFirstRow),
                widthSpacing,
                if (isFinalRow) verticalSpacing * 2 else 0
            )
        }

        /**
         * Returns a multiplier, 2 when the condition holds and 1 otherwise, not a percentage.
         */
        private fun percent(check: Boolean): Int = if (check) 2 else 1
    }
}
