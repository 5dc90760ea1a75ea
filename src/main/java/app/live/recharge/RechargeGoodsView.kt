/*
 * Shows a three-column grid of purchasable goods items and, above it, a banner built from the
 * first promoted item's extra-diamond bonus and decorators. The constructor or bind() stores
 * sourceId, diamondMode and limited, then calls initViews(). initViews() inflates the layout once,
 * wires the RecyclerView to the lazily made GoodsAdapter and the spacing decoration, and starts
 * countdown observation. setGoods() feeds the adapter and rebuilds the banner; the adapter picks a
 * view type per item and a holder to match. A shared countdown LiveData is observed forever and
 * pushes string payloads that rewrite only the countdown text, so reset() has to run to detach it.
 */
package app.live.recharge

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import strings.StringResources
import app.image.setVisibleOrGone
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.vip.VipInfo

/**
 * The constructor arguments are only copied into the private-set properties in init. bind() later
 * overwrites them the same way.
 */
class RechargeGoodsView(
    context: Context,
    sourceId: String,
    diamondMode: Boolean,
    limited: Boolean
) : GoodsView(context) {

    private var balanceLimitView: TextView? = null
    /**
     * Guards initViews() so the layout is inflated and the slot pairs are collected only once.
     * Later calls only refresh the limit label and restart countdown observation.
     */
    private var inflated = false
    var sourceId = ""
        private set
    var diamondMode = false
        private set
    var limited = false
        private set
    /**
     * Holds three fixed banner slots, added in initViews() in the order gif1, gif2, gif3.
     * setGoods() indexes into this list, so it relies on initViews() having run.
     */
    private val extraGifPairs = mutableListOf<kotlin.Pair<SVGAImageView, TextView>>()

    // A click starts the payment of the item and tells the callback (ItemSelectionListener).
    private val goodsAdapter: GoodsAdapter by lazy(LazyItemCallbackHolder(this))

    /**
     * Returns the same instance as the companion adapterOf(host).
     */
    fun adapterOf(): GoodsAdapter = goodsAdapter

    /**
     * Looked up lazily because the view exists only after initViews() inflates the layout, so
     * touching it earlier would fail. Tapping the banner hides it through dismissGroupPromotion().
     */
    private val groupPromotion: View by lazy {
        findViewById<View>(R.id.group_promotion).also {
            it.setOnClickListener { _ ->
                dismissGroupPromotion()
            }
        }
    }

    // Pushes the formatted remaining time to the countdown item as a payload
    private val countdownObserver by lazy {
        // Because it is lazy, one observer instance is reused, so removeObserver() in
        // observeCountdown(false) detaches the same object that observeForever() added.
        Observer<Long> {
            val v = goodsAdapter.getItem(0)
            if (v != null && v is CoinsGoods) {
                val idx = if(diamondMode) 0 else 3
                // The string payload reaches the payload branch of onBindViewHolder, which
                // rewrites only the countdown text instead of rebinding the whole item.
                goodsAdapter.notifyItemChanged(idx, DisplayUtils.formatCountdown(it))
            }
        }
    }

    /**
     * Runs after the property initializers above, so extraGifPairs and the lazy delegates exist
     * when initViews() uses them. Moving this block above those declarations would leave them
     * uninitialized.
     */
    init {
        this.limited = limited
        this.diamondMode = diamondMode
        this.sourceId = sourceId
        initViews()
    }

    fun initViews() {
        if (!inflated) {
            inflated = true
            LayoutInflater.from(context)
                .inflate(R.layout.metulive_view_recharge_goods, this, true)
            val view = findViewById<RecyclerView>(R.id.rv_goods)
            balanceLimitView = findViewById(R.id.tv_balance_limit)
            view.layoutManager = GridLayoutManager(context, 3)
            view.adapter = goodsAdapter
            view.addItemDecoration(GoodsSpacingDecoration())
            val extraGif1View: SVGAImageView = findViewById(R.id.iv_gif1)
            val extraTextView1: TextView = findViewById(R.id.tv_extra_gif1)
            val extraGif2View: SVGAImageView = findViewById(R.id.iv_gif2)
            val extraTextView2: TextView = findViewById(R.id.tv_extra_gif2)
            val extraGif3View: SVGAImageView = findViewById(R.id.iv_gif3)
            val extraTextView3: TextView = findViewById(R.id.tv_extra_gif3)
            extraGifPairs.add(Pair(extraGif1View, extraTextView1))
            extraGifPairs.add(Pair(extraGif2View, extraTextView2))
            extraGifPairs.add(Pair(extraGif3View, extraTextView3))
        }
        // Applied on every call, unlike the inflation step, so bind() can toggle the label on a
        // reused view.
        if (limited) {
            balanceLimitView?.visibility = View.VISIBLE
            balanceLimitView?.text = StringResources.getString(
                if (diamondMode) "dlg_recharge_title_not_enough" else
                    "dlg_recharge_title_diamonds_not_enough"
            )
        } else {
            balanceLimitView?.visibility = View.GONE
        }
        // Called on each initViews(). LiveData ignores a repeated observeForever with an observer
        // instance that is already registered forever.
        observeCountdown(true)
    }

    /**
     * Passing true registers countdownObserver forever when a promotion exists; passing false
     * removes it. observeForever has no lifecycle owner, so the observer stays attached until the
     * false call.
     */
    fun observeCountdown(observer: Boolean) {
        if (observer) {
            if (diamondMode) {
                // Observation starts only if the requestPromotion callback receives a non-null
                // value; a null result leaves the countdown detached.
                RechargeGoodsManager.requestPromotion({
                    if (it != null) {
                        CountdownRegistry.lessTimeLiveData.observeForever(
                            countdownObserver
                        )
                    }
                }, true)
            } else {
                // Observation starts only when some item in the returned list reports isPromotion
                // == true. An empty list registers nothing.
                val coinsGoodlist = RechargeGoodsManager.getGoodsList(true, 2)
                if (coinsGoodlist.any{ (it as DiamondsGoods).isPromotion == true }) {
                    CountdownRegistry.lessTimeLiveData.observeForever(
                        countdownObserver
                    )
                }
            }
        } else {
            CountdownRegistry.lessTimeLiveData.removeObserver(countdownObserver)
        }
    }

    /**
     * Hands the list to the adapter, then rebuilds the banner from the first promoted item: either
     * a CoinsGoods wrapping a promoted StoreGoodsInfo or a DiamondsGoods with isPromotion true. If
     * there is none, the banner is hidden and the slots keep their previous state.
     */
    override fun setGoods(goods: List<Any>) {
        goodsAdapter.setData(goods)
        val data = goods.firstOrNull { it is CoinsGoods && (it.goods as? StoreGoodsInfo)?.isPromotion == true
                || it is DiamondsGoods &&  it.isPromotion == true
        }
        if (data != null) {
            groupPromotion.setVisibleOrGone(true)
            var gifIndex = 0
            val extraList = if (data is CoinsGoods) {
                val extraList1 = data.decorators
                if (extraList1?.isNotEmpty() == true) {
                }
                // An extra-diamond bonus takes the first free slot, ahead of any decorators. A
                // null bonus counts as 0 and uses no slot.
                if ((data.extraDiamond ?: 0) > 0) {
                    val extraView = extraGifPairs[gifIndex]
                    (extraView.first.parent as View).setVisibleOrGone(true)
                    extraView.first.setImageResource(R.drawable.metulive_ic_recharge_extra_diamond)
                    extraView.second.text = "+${data.extraDiamond}"
                    gifIndex += 1
                }
                extraList1
            } else if (data is DiamondsGoods) {
                val extraList1 = data.decorators
                if (extraList1?.isNotEmpty() == true) {
                }
                if ((data.extraDiamond ?: 0) > 0) {
                    val extraView = extraGifPairs[gifIndex]
                    (extraView.first.parent as View).setVisibleOrGone(true)
                    extraView.first.setImageResource(R.drawable.metulive_ic_recharge_extra_diamond)
                    extraView.second.text = "+${data.extraDiamond}"
                    gifIndex += 1
                }
                groupPromotion.setBackgroundResource(R.drawable.metulive_bg_recharge_diamond_gift)
                extraList1
            } else null

            // Fills the remaining slots with decorators, offset by the number of slots already
            // used. Example: extraDiamond 50 with three decorators gives slot 0 "+50" and puts
            // decorators 0 and 1 in slots 1 and 2, so the third decorator is not shown. Slots with
            // no decorator are hidden.
            for (i in gifIndex until extraGifPairs.size) {
                val itemData = extraList?.getOrNull(i - gifIndex)
                val extraGifPair = extraGifPairs[i]
                if (itemData != null) {
                    (extraGifPair.first.parent as View).setVisibleOrGone(true)
                    // Empty or null hours leave the label blank.
                    extraGifPair.second.text = if (itemData.hours.isNullOrEmpty()) "" else DisplayUtils.formatHours(
                        itemData.hours
                    )
                    DisplayUtils.loadSvga(extraGifPair.first, itemData.sourceUrl, itemData.thumbnailUrl)
                } else {
                    (extraGifPair.first.parent as View).setVisibleOrGone(false)
                }
            }
        } else {
            groupPromotion.setVisibleOrGone(false)
        }
    }

    /**
     * Detaches the forever observer. A view dropped without this call stays registered with the
     * countdown LiveData.
     */
    override fun reset() {
        observeCountdown(false)
    }

    /**
     * Rebinds a reused view with new settings. Inflation is skipped because inflated is already
     * set.
     */
    override fun bind(sourceId: String, diamondMode: Boolean, limited: Boolean) {
        this.limited = limited
        this.diamondMode = diamondMode
        this.sourceId = sourceId
        initViews()
    }

    /**
     * Hides the banner, then tells callback, if one is set, which mode was dismissed.
     */
    fun dismissGroupPromotion() {
        groupPromotion.visibility = View.GONE
        callback?.onItemToggled(this, diamondMode)
    }


    /**
     * Declared inner so its holders can read darkModel from the outer view. The click listener is
     * passed straight to BaseListAdapter.
     */
    inner class GoodsAdapter(click: BaseListAdapter.OnItemClickListener) :
        BaseListAdapter<Any, ItemViewHolder>(context, click) {

        /**
         * Types 1 and 4 share the discount layout, and types 3 and 0 share the plain layout, so
         * their holders must find the same view ids.
         */
        override fun getItemLayoutRes(viewType: Int): Int {
            return when (viewType) {
                1 -> R.layout.metulive_recharge_gold_discount_goods_item
                2 -> R.layout.metulive_recharge_vip_goods_item
                3 -> R.layout.metulive_recharge_gold_goods_item
                4 -> R.layout.metulive_recharge_gold_discount_goods_item
                else -> R.layout.metulive_recharge_gold_goods_item
            }
        }

        /**
         * Holder per type: 1 countdown coins, 2 extra diamond, 3 diamonds, 4 promoted diamonds,
         * and any other type plain coins.
         */
        override fun createCustomViewHolder(
            viewType: Int,
            itemView: View,
            parent: ViewGroup,
        ): ItemViewHolder {
            return when (viewType) {
                1 -> {
                    CountdownGoodsViewHolder(itemView)
                }

                2 -> {
                    ExtraDiamondViewHolder(itemView)
                }

                3 -> {
                    DiamondsGoodsViewHolder(itemView)
                }

                4 -> {
                    PromotionDiamondsViewHolder(itemView)
                }

                else -> CoinsGoodsViewHolder(itemView)
            }
        }

        /**
         * Positions whose item is null are left unbound. The cast assumes every holder comes from
         * createCustomViewHolder.
         */
        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            (holder as GoodsViewHolder).also {
                getItem(position)?.also { vv ->
                    it.bindData(vv)
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // Only a String first payload takes the partial path. An empty payload list or any
            // other payload falls back to a full bind.
            val firstPayload = payloads.firstOrNull()
            if (firstPayload != null && firstPayload is String) {
                (holder as? GoodsViewHolder)?.bindPayload(firstPayload)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Example: a DiamondsGoods with isPromotion true gives 4, and a CoinsGoods wrapping a
         * non-promoted StoreGoodsInfo gives 0. Any other item throws, so setGoods must receive
         * only these types.
         */
        override fun getCustomViewType(position: Int): Int {
            val data = getItem(position)
            return if (data is DiamondsGoods) {
                if (data.isPromotion == true) 4 else 3
            } else if (data is CoinsGoods) {
                when (val v = data.goods) {
                    is VipInfo -> {
                        2
                    }

                    is StoreGoodsInfo -> {
                        if (v.isPromotion) 1 else 0
                    }

                    else -> {
                        throw IllegalArgumentException("unknown data at pos $position $data")
                    }
                }
            } else {
                throw IllegalArgumentException("unknown data at pos $position $data")
            }
        }

        /**
         * Inherits the view lookups and dark styling of CoinsGoodsViewHolder but binds
         * DiamondsGoods fields, so it must receive only type 3 items.
         */
        inner class DiamondsGoodsViewHolder(view: View) : CoinsGoodsViewHolder(view) {

            init {
                coinCountView.isSelected = true
            }

            override fun bindData(data: Any) {
                val goods = data as DiamondsGoods
                priceView.setText(goods.displayPrice)
                val discountText = goods.discountText
                if (discountText.isNullOrEmpty()) {
                    discountView.visibility = View.GONE
                } else {
                    discountView.visibility = View.VISIBLE
                    discountView.setText(goods.discountText)
                }
                coinCountView.text = goods.exchangeDiamond.toString()
            }
        }

        open inner class CoinsGoodsViewHolder(view: View) : GoodsViewHolder(view) {

            val coinCountView: TextView = view.findViewById(R.id.tv_gold_count)
            val priceView: TextView = view.findViewById(R.id.tv_price)
            val discountView: TextView = view.findViewById(R.id.tv_discount)

            init {
                // Dark styling is applied once, when the holder is created, so a later change to
                // darkModel reaches only new holders.
                if (this@RechargeGoodsView.darkModel) {
                    itemView.setBackgroundResource(R.drawable.shape_metulive_goods_dark_style_bg)
                    coinCountView.setTextColor(Color.WHITE)
                    priceView.setTextColor(Color.parseColor("#7fffffff"))
                }
            }

            override fun bindData(data: Any) {
                val goods = data as CoinsGoods
                priceView.setText(goods.googleDisplayPrice)
                if (goods.discountText.isNullOrEmpty()) {
                    discountView.visibility = View.GONE
                } else {
                    discountView.visibility = View.VISIBLE
                    discountView.setText(goods.discountText)
                }
                coinCountView.text = (goods.goods as StoreGoodsInfo).exchangeCoin.toString()
            }

        }

        /**
         * Reuses the countdown layout and bindPayload but binds DiamondsGoods. Its bindData never
         * touches countdownView, so only payloads set that text.
         */
        inner class PromotionDiamondsViewHolder(view: View) : CountdownGoodsViewHolder(view) {
            init {
                backgroundView.isSelected = true
                coinCountView.isSelected = true
            }
            override fun bindData(data: Any) {
                val goods = data as DiamondsGoods
                priceView.setText(goods.displayPrice)
                originalPriceView.text = goods.displayOriginalPrice
                val discountText = goods.discountText
                if (discountText.isNullOrEmpty()) {
                    discountView.visibility = View.GONE
                } else {
                    discountView.visibility = View.VISIBLE
                    discountView.setText(goods.discountText)
                }
                coinCountView.text = goods.exchangeDiamond.toString()

            }
        }

        open inner class CountdownGoodsViewHolder(view: View) : GoodsViewHolder(view) {

            val coinCountView: TextView = view.findViewById(R.id.tv_gold_count)
            val priceView: TextView = view.findViewById(R.id.tv_price)
            val discountView: TextView = view.findViewById(R.id.tv_discount)
            val originalPriceView: TextView = view.findViewById(R.id.tv_original_price)
            val backgroundView: View = view.findViewById(R.id.v_bg)
            val countdownView: TextView = view.findViewById(R.id.tv_countdown)

            override fun bindData(data: Any) {
                val goods = data as CoinsGoods
                priceView.setText(goods.googleDisplayPrice)
                // INVISIBLE keeps the countdown's space in the layout, unlike GONE.
                if (goods.lessTime <= 0) {
                    countdownView.visibility = View.INVISIBLE
                } else {
                    countdownView.text = DisplayUtils.formatCountdown(goods.lessTime)
                }
                originalPriceView.setText(goods.originalPriceText)
                if (goods.discountText.isNullOrEmpty()) {
                    discountView.visibility = View.GONE
                } else {
                    discountView.visibility = View.VISIBLE
                    discountView.setText(goods.discountText)
                }
                coinCountView.text = (goods.goods as StoreGoodsInfo).exchangeCoin.toString()
            }

            /**
             * Declared final so subclasses such as PromotionDiamondsViewHolder share the same
             * payload handling. Here data is the countdown string that was already formatted.
             */
            final override fun bindPayload(data: Any) {
                countdownView.visibility = View.VISIBLE
                countdownView.text = data.toString()
            }
        }

        abstract inner class GoodsViewHolder(view: View) : ItemViewHolder(view) {

            abstract fun bindData(data: Any)

            /**
             * The default does nothing, so payload updates sent to other holders change nothing on
             * screen.
             */
            open fun bindPayload(data: Any) {

            }
        }

        inner class ExtraDiamondViewHolder(view: View) : GoodsViewHolder(view) {

            val coinCountView: TextView = view.findViewById(R.id.tv_gold_count)
            val priceView: TextView = view.findViewById(R.id.tv_price)

            init {
                if (this@RechargeGoodsView.darkModel) {
                    itemView.setBackgroundResource(R.drawable.shape_metulive_goods_dark_style_bg)
                }
            }

            override fun bindData(data: Any) {
                val goods = data as CoinsGoods
                priceView.setText(goods.googleDisplayPrice)
                coinCountView.text = (goods.extraDiamond).toString()
            }
        }


    }

    /**
     * Offsets grid items: no outer horizontal margin, half of 10dp between columns on each side,
     * and 12dp below each item. Items in the first row get special top and bottom values when item
     * 0 is a promotion.
     */
    inner class GoodsSpacingDecoration : RecyclerView.ItemDecoration() {
        private val smallSpacing = DisplayUtils.dpToPx(5).toInt()
        private val promotionTopOffset = DisplayUtils.dpToPx(8).toInt()
        /**
         * The integer halving happens after the pixel conversion, so each side gets half of the
         * gap and two neighbours together make about the full gap.
         */
        private val horizontalSpacing = DisplayUtils.dpToPx(10).toInt() / 2
        private val bottomSpacing = DisplayUtils.dpToPx(12).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val position = layoutManager.getPosition(view)
                val spanCount = layoutManager.spanCount
                val column = position % spanCount
                val row = position / spanCount

                // Uses the same promotion test as setGoods, applied only to item 0, and only for
                // positions in row 0.
                val isPromotionRow = row == 0
                        && goodsAdapter.getItem(0).let {
                    ((it as? CoinsGoods)?.goods as? StoreGoodsInfo)?.isPromotion == true
                            || (it is DiamondsGoods && it.isPromotion == true)
                }
                val topPadding: Int
                if (isPromotionRow) {
                    topPadding = if (position == 0) 0 else smallSpacing
                } else
                    topPadding = 0
                // Example with span 3 and a promoted item 0: position 0 gets top 0 and bottom 12dp
                // minus 8dp, while positions 1 and 2 get top 5dp and bottom 12dp. Position 4 (row
                // 1, column 1) gets half of 10dp on both sides, top 0 and bottom 12dp.
                val h = if (isPromotionRow) {
                    if (position == 0) bottomSpacing - promotionTopOffset else bottomSpacing
                } else bottomSpacing
                outRect.set(
                    if (column == 0) 0 else horizontalSpacing,
                    topPadding,
                    if (column == layoutManager.spanCount - 1) 0 else horizontalSpacing,
                    h
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun adapterOf(host: RechargeGoodsView): GoodsAdapter = host.goodsAdapter
    }
}
