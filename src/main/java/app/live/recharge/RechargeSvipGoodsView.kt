/*
 * Lists diamond goods in a vertical RecyclerView, each row showing price, struck original price,
 * discount, diamond count, countdown text and a grid of gift icons. The layout is inflated once,
 * but construction and every bind run the countdown hookup again, which observes
 * CountdownRegistry.lessTimeLiveData forever while an item tagged Exclusive is listed. reset is
 * the only place that removes that observer. A String payload on a row updates only its countdown
 * text instead of rebinding the whole row.
 */
package app.live.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.image.setVisibleOrGone
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.DiamondsGoods

class RechargeSvipGoodsView @JvmOverloads constructor(
        context: Context
) : GoodsView(context) {

    /**
     * Guards setupView so the layout is inflated and the adapter attached only once, even though
     * setupView runs from both init and bind.
     */
    private var inflated = false
    var sourceId = ""
        private set

    // A click starts the payment of the item and tells the callback (TimerTickListener).
    private val goodsAdapter: GoodsAdapter by lazy(LazyTimerHolder(this))

    private val countdownObserver: Observer<Long> by lazy(LazyCountdownLive(this))

    init {
        sourceId = ""
        setupView()
    }

    private fun setCountdownActive(active: Boolean) {
        if (active) {
            // Countdown updates are only needed while an exclusive offer is listed
            val goodsList = RechargeGoodsManager.getGoodsList(true, 2)
            val exclusiveGoods = goodsList.firstOrNull { it.tags == "Exclusive" }
            if (exclusiveGoods != null) {
                // observeForever has no lifecycle to end it, so the registration lasts until reset
                // runs; adding the same observer again from a later bind is ignored by LiveData.
                CountdownRegistry.lessTimeLiveData.observeForever(countdownObserver)
            }
        } else {
            // LiveData ignores removal of an observer it does not hold, so reset also works when
            // no Exclusive item was found.
            CountdownRegistry.lessTimeLiveData.removeObserver(countdownObserver)
        }
    }

    override fun reset() {
        setCountdownActive(false)
    }

    override fun bind(sourceId: String, b: Boolean, b2: Boolean) {
        // Only sourceId is kept from the arguments; setupView then checks the goods for an
        // Exclusive item again.
        this.sourceId = sourceId
        setupView()
    }

    private fun setupView() {
        if (!inflated) {
            inflated = true
            LayoutInflater.from(getContext()).inflate(R.layout.metulive_view_recharge_svip_goods, this, true)
            val rv = findViewById<RecyclerView>(R.id.rv_goods)
            rv.setLayoutManager(LinearLayoutManager(context))
            rv.setAdapter(goodsAdapter)
        }
        setCountdownActive(true)
    }

    override fun setGoods(data: List<Any>) {
        goodsAdapter.setData(data)
    }

    inner class GoodsAdapter(clickListener: BaseListAdapter.OnItemClickListener) : BaseListAdapter<Any, GoodsAdapter.GoodsViewHolder>(this@RechargeSvipGoodsView.context, clickListener) {

        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            holder as GoodsViewHolder
            // Items must be DiamondsGoods or null; a null item returns early and leaves the
            // recycled row as it was last bound.
            val goods = getItem(position) as DiamondsGoods? ?: return
            holder.priceView.text = goods.displayPrice
            holder.originalPriceView.text = goods.displayOriginalPrice
            // Both branches set visibility so a recycled row never keeps the discount state of its
            // previous item.
            if (goods.discountText.isNullOrEmpty()) {
                holder.discountView.visibility = View.GONE
            } else {
                holder.discountView.visibility = View.VISIBLE
                holder.discountView.text = goods.discountText
            }
            holder.goldCountView.text = goods.exchangeDiamond.toString()
            holder.giftAdapter.setData(goods.decorators)
        }

        // A String payload is the countdown text of an item
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            // Empty payloads, or a first payload that is not a String, fall back to a full bind
            // through the base class.
            if (payloads.isEmpty() || payloads[0] !is String) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            (holder as? GoodsViewHolder)?.let {
                // Only the countdown view changes here; price, gifts and the rest of the row stay
                // as last bound.
                it.countdownView.visibility = View.VISIBLE
                it.countdownView.text = payloads[0].toString()
            }
        }

        override fun createCustomViewHolder(viewType: Int, itemView: View, parent: ViewGroup): GoodsViewHolder {
            return GoodsViewHolder(itemView)
        }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_recharge_svip_goods_item
        }

        inner class GoodsViewHolder(itemView: View) : ItemViewHolder(itemView) {

            val goldCountView: TextView = itemView.findViewById(R.id.tv_gold_count)
            val priceView: TextView = itemView.findViewById(R.id.tv_price)
            val discountView: TextView = itemView.findViewById(R.id.tv_discount)
            val originalPriceView: TextView = itemView.findViewById(R.id.tv_original_price)
            val countdownView: TextView = itemView.findViewById(R.id.tv_countdown)
            private val giftRecyclerView: RecyclerView = itemView.findViewById(R.id.rv_extra_gift)
            val backgroundView: View = itemView.findViewById(R.id.v_bg)
            val giftAdapter: GiftAdapter

            init {
                giftAdapter = GiftAdapter()
                // Each goods row owns its own gift adapter, laid out four icons to a row.
                giftRecyclerView.setLayoutManager(GridLayoutManager(this@GoodsAdapter.context, 4))
                giftRecyclerView.setAdapter(giftAdapter)
                originalPriceView.getPaint().setFlags(16)
                // darkModel is read once, when the holder is created, so a later change does not
                // restyle rows that already exist.
                if (this@RechargeSvipGoodsView.darkModel) {
                    backgroundView.setBackgroundResource(R.drawable.shape_metulive_goods_dark_style_bg)
                    goldCountView.setTextColor(-0x1)
                    priceView.setTextColor(-0x1)
                    originalPriceView.setTextColor(-0x1)
                }
                // Touches on the gift grid are handed to the row's item view so taps on the gifts
                // still reach the goods item.
                giftRecyclerView.setOnTouchListener(GoodsTouchListener(this))
            }
        }

        inner class GiftAdapter : BaseListAdapter<DecoratorItem, GiftAdapter.GiftViewHolder>(this@RechargeSvipGoodsView.context, null) {

            // The first cell is the fixed extra gift icon, the decorators follow it
            override fun getItemCount(): Int {
                // Example: two decorators give a count of three.
                return super.getItemCount() + 1
            }

            override fun bindItem(holder: ItemViewHolder?, position: Int) {
                holder as GiftViewHolder
                if (position == 0) {
                    // Both branches set the background so a recycled cell does not carry over the
                    // other state.
                    holder.backgroundView.setVisibleOrGone(false)
                    holder.decoratorImage.setImageResource(R.drawable.ic_metulive_svip_extra_gift)
                } else {
                    holder.backgroundView.setVisibleOrGone(true)
                    // Later positions are shifted back by one: with two decorators, position 1
                    // shows decorator 0 and position 2 shows decorator 1; a null item returns with
                    // the background already shown.
                    val decoratorItem = getItem(position - 1) ?: return
                    DisplayUtils.loadImage(holder.decoratorImage, decoratorItem.sourceUrl, decoratorItem.getThumbnailUrl())
                }
            }

            override fun createCustomViewHolder(viewType: Int, itemView: View, parent: ViewGroup): GiftViewHolder {
                return GiftViewHolder(itemView)
            }

            override fun getItemLayoutRes(viewType: Int): Int {
                return R.layout.metulive_recharge_svip_goods_item_gift_item
            }

            inner class GiftViewHolder(itemView: View) : ItemViewHolder(itemView) {

                val backgroundView: View = itemView.findViewById(R.id.v_bg)
                val decoratorImage: SVGAImageView = itemView.findViewById(R.id.iv_goods_decorator)
            }
        }
    }

    companion object {
        /**
         * Exposes the private adapter, which setupView has already created during init.
         */
        @JvmStatic
        fun adapterOf(host: RechargeSvipGoodsView): GoodsAdapter = host.goodsAdapter
    }
}
