/*
 * Builds the recharge popup. init inflates the layout, styles the bottom panel, starts the entry
 * animations and picks the title and banner. The presenter then pushes the balance through
 * setCoins and the goods through setData, which fills a three-column grid and may add one VIP
 * item; animateOut reverses the entry animations.
 */
package store

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.banner.BannerState
import app.common.AnimationUtil
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.meltaren.RechargePopup
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.widget.DpUtils
import app.base.BaseView
import ui.click.ClickDispatcher

/**
 * 充值弹窗
 */
class RechargeView(context: Context, enough: Boolean) : FrameLayout(context), StoreView {

    @JvmField
    var presenter: RechargePresenter? = null
    lateinit var bannerImage: AppCompatImageView
    lateinit var titleView: TextView
    var coinsView: TextView? = null
    /**
     * setData's parameter shadows this RecyclerView field, so that method reaches it as
     * this.goodsList.
     */
    var goodsList: RecyclerView? = null

    lateinit var contentRoot: ConstraintLayout
    lateinit var bottomPanel: LinearLayout

    var adapter: StoreAdapter? = null
    /**
     * Read by RechargePresenter.closeDialog, which only animates out when this is set.
     */
    var holder: RechargePopup? = null


    init {
        // With this as the parent, inflate attaches the views and returns this frame itself, so
        // root is this view and the layout params below apply to it.
        val root = LayoutInflater.from(context).inflate(R.layout._activity_recharge, this)
        // The popup fills its parent in both directions.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bannerImage = root.findViewById(R.id.download)

        titleView = root.findViewById(io.rong.imkit.R.id.tv_title)
        coinsView = root.findViewById(R.id.tv_coins)
        goodsList = root.findViewById(R.id.recycler)
        val promotionView = root.findViewById<TextView>(R.id.tv_promotion)
        contentRoot = root.findViewById(R.id.root)
        bottomPanel = root.findViewById(com.facebook.R.id.bottom)

        bottomPanel.background = DrawableHelper.createCornerRadiiDrawable(context, context.getColor(R.color.color_1A1A1A), 10)
        titleView.text = StringResources.getString("dlg_recharge_title")
        //第一次进入充值的动画
        AnimationUtil.slideIn(bottomPanel, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, .0F, StoreBaseDialog())
        // The content fades in over 200 while the panel moves from 1 to 0 of its own size;
        // animateOut runs both the other way.
        AnimationUtil.fadeAnimation(contentRoot, 0f, 1f, 200, null)

        contentRoot.setOnClickListener(app.call.event.NoopClickListener())
        //控件状态
        titleView.text = StringResources.getString(if (!enough) "dlg_recharge_title_not_enough" else "dlg_recharge_title")
        // Picks the picture of the first banner of type 3; with no match or no banner list, the
        // banner is hidden below.
        val banner = BannerState.banners?.firstOrNull { it.type == 3 }?.pic ?: ""
        val strategy = StrategyManager.SingletonHolder.instance.strategy
        // The banner shows only when the strategy allows it and a picture was found; clicks go to
        // a ClickDispatcher built with this view.
        if (strategy.enableBanner && !TextUtils.isEmpty(banner)){
            GlideRequests.withContext(context).load(banner).into(bannerImage)
            bannerImage.visibility = View.VISIBLE
            bannerImage.setOnClickListener(ClickDispatcher(this, 5))
        }else{
            if (bannerImage.visibility != View.GONE){
                bannerImage.visibility = View.GONE
            }
        }
    }


    fun setPresenter(presenter: BaseView) {
        // Any other BaseView makes this cast throw ClassCastException.
        this.presenter = presenter as RechargePresenter
    }

    //设置商品
    override fun setData(goodsList: List<StoreGoodsInfo>?) {
        // A null list leaves the current items untouched.
        if (goodsList == null) return
        val strategy = StrategyManager.SingletonHolder.instance.strategy
        val vipSubscribe = strategy.vipList
        //adapter 已存在时刷新数据，否则创建 adapter
        if (adapter != null) {
            // Reusing the adapter keeps the grid's single spacing decoration and layout manager,
            // which are set up only on the first call.
            adapter?.items?.clear()
            //插入数据
            adapter?.items?.addAll(goodsList)
            // Users not known to be VIP, including when no account is loaded, get the first VIP
            // item as the second cell, or as the only cell when goodsList is empty.
            if (vipSubscribe != null && vipSubscribe.isNotEmpty()){
                if (AccountManager.accountInfo?.userInfo?.isVip != true){
                    adapter?.items?.let { it.add(minOf(1, it.size), vipSubscribe[0]) }
                }
            }
            adapter?.notifyDataSetChanged()
        } else {
            val spacing: Int = DpUtils.dpToPx(context, 2.5f)
            adapter = StoreAdapter(context)
            adapter?.items?.addAll(goodsList)
            if (vipSubscribe != null && vipSubscribe.isNotEmpty()){
                if (AccountManager.accountInfo?.userInfo?.isVip != true){
                    // Same VIP insertion as in the refresh branch: with 4 goods, the VIP item
                    // becomes index 1 of 5.
                    adapter?.items?.let { it.add(minOf(1, it.size), vipSubscribe[0]) }
                }
            }
            val layoutManager = GridLayoutManager(context, 3)
            this.goodsList?.layoutManager = layoutManager
            this.goodsList?.adapter = adapter
            this.goodsList?.addItemDecoration(SpacingDecoration(spacing))
            adapter?.listener = StoreClickAdapter(this)
        }
    }

    //退出动画
    fun animateOut(listener: AnimationUtil.AnimationListenerAdapter?) {
        // Only the slide gets the listener, so the callback follows the panel, not the fade.
        AnimationUtil.fadeAnimation(contentRoot, 1f, 0f, 200, null)
        AnimationUtil.slideIn(
            bottomPanel,
            Animation.RELATIVE_TO_SELF,
            .0F,
            Animation.RELATIVE_TO_SELF,
            1.0F,
            listener
        )
    }

    //设置Coins
    override fun setCoins(coins: String) {
        // Throws if tv_coins was not found in the layout. The presenter calls this from its own
        // constructor.
        coinsView!!.text = coins
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
