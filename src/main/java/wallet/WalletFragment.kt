/*
 * Wallet page that shows one of three goods lists, chosen by the "pageType" argument, plus the
 * user's balance in levelText. onCreateView builds the matching goods view and registers this
 * fragment as its callback. It then subscribes an observer to RechargeGoodsManager's goods
 * LiveData and triggers a load. The coins page reads its balance from AccountManager and follows
 * CoinManager updates, while the other pages observe DiamondAccountRepository's account. The
 * goodsView and binding fields are shared with the observer classes, which read them on every
 * emission.
 */
package wallet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager
import app.actions.CoinManager
import app.actions.CoinManager.CoinListener
import app.base.BaseFragment
import app.common.DisplayUtils
import app.databinding.UserInfoItemBinding2
import app.image.setVisibleOrGone
import app.live.recharge.DiamondAccountRepository
import app.live.recharge.GoodsView
import app.live.recharge.GoodsView.GoodsCallback
import app.live.recharge.RechargeGoodsManager
import app.live.recharge.RechargeGoodsView
import app.live.recharge.RechargeSvipGoodsView
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.RechargeEventLog
import com.pelrito.meet.biz.live.logger.TagsEventLog

class WalletFragment : BaseFragment(), GoodsCallback, CoinListener {
    /**
     * Read from the arguments in onCreateView. Only 0 counts as the coins page for colors,
     * selection state, balance source and analytics.
     */
    var pageType = 0
    /**
     * Null until onCreateView, and it stays null for unknown page types. The observers skip their
     * updates while it is null.
     */
    var goodsView: GoodsView? = null
    var binding: UserInfoItemBinding2? = null
    /**
     * Logs a buy event with the exchanged amount as text, for example exchangeCoin 100 becomes
     * "100". Goods that are neither coins nor diamonds return early without logging.
     */
    override fun onGoodsClick(goods: Any) {
        var eventId: LiveLogEvent
        var eventParams: RechargeEventLog
        if (goods is CoinsGoods) {
            eventId = LiveLogEvent.RechargeDialogCoinBuy
            eventParams = RechargeEventLog(null, goods.exchangeCoin.toString())
        } else if (goods is DiamondsGoods) {
            eventId = LiveLogEvent.RechargeDialogDiamondBuy
            eventParams = RechargeEventLog(null, goods.exchangeDiamond.toString())
        } else {
            return
        }
        LiveLogServer.instance.logEvent(eventId, eventParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UserInfoItemBinding2.inflate(inflater, container, false)
        val bundle = arguments
        // Missing arguments or a missing key fall back to the coins page (0).
        pageType = bundle?.getInt("pageType", 0) ?: 0

        // The coins page uses one accent color, and both diamond pages share the other.
        val dividerColor = if (isCoinsPage) {
            Color.parseColor("#FFFFBB40")
        } else {
            Color.parseColor("#FF9B41FF")
        }
        val topDivider = binding?.topDivider
        if (topDivider != null) {
            requireContext()
            // Oval outline in the page's accent color
            val strokeWidth = DisplayUtils.dp2px(1).toInt()
            val drawable = GradientDrawable()
            drawable.setStroke(strokeWidth, dividerColor)
            drawable.shape = GradientDrawable.OVAL
            topDivider.background = drawable
        }
        // Page types: 0 coins, 1 diamonds, 2 exclusive diamonds
        goodsView = when (pageType) {
            0 -> {
                val goodsView = RechargeGoodsView(
                    requireContext(), "", true, false
                )
                goodsView.darkModel = true
                binding?.container?.addView(goodsView)
                goodsView
            }
            1 -> {
                val goodsView = RechargeGoodsView(
                    requireContext(), "", false, false
                )
                binding?.container?.addView(goodsView)
                goodsView.darkModel = true
                goodsView
            }
            2 -> {
                val goodsView = RechargeSvipGoodsView(requireContext())
                binding?.container?.addView(goodsView)
                goodsView.darkModel = true
                goodsView
            }
            else -> {
                null
            }
        }

        // Selected state styles these views for the coins page and clears that styling on both
        // diamond pages.
        val isSelect = isCoinsPage
        binding?.signText?.isSelected = isSelect
        binding?.levelText?.isSelected = isSelect
        binding?.ageText?.isSelected =isSelect
        binding?.bottomDivider?.isSelected=isSelect

        binding?.nameText?.setVisibleOrGone(false)

        val accountInfo = AccountManager.accountInfo
        binding?.userInfo = accountInfo?.userInfo
        // bind receives isCoinsPage, so the exclusive page (2) is bound the same way as the
        // diamonds page (1).
        goodsView?.bind("user_center", isCoinsPage, false)
        // Cleared again in onDestroy so the view stops calling back into this fragment.
        goodsView?.callback=this


        // Observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // fragment's view is destroyed.
        when(pageType){
            0->{
                RechargeGoodsManager.coinsGoodsLive.observe(viewLifecycleOwner, CoinsGoodsObserver(this))
                RechargeGoodsManager.reload()
            }
            1->{
                // Pages 1 and 2 observe the same LiveData and issue the same request, and they
                // differ only in how their observers filter the list.
                RechargeGoodsManager.diamondsGoodsLive.observe(viewLifecycleOwner, LiveDataObserver(this,0))
                RechargeGoodsManager.getGoodsList(false, 2)
            }
            2->{
                RechargeGoodsManager.diamondsGoodsLive.observe(viewLifecycleOwner, ExclusiveGoodsObserver(this))
                RechargeGoodsManager.getGoodsList(false, 2)
            }
        }

        if (isCoinsPage) {
            // Shows 0 when there is no account or user info. Later CoinManager updates replace it
            // through update.
            binding?.levelText?.text = DisplayUtils.formatCount(
                if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) {
                    AccountManager.accountInfo!!.userInfo!!.availableCoins
                } else {
                    0
                }
            )
            CoinManager.getInstance().addListener(this)
        } else {
            // Diamond pages get their balance through DiamondBalanceObserver once this fetch
            // publishes an account.
            val diamondAccountData = DiamondAccountRepository.diamondAccount
            diamondAccountData.observe(viewLifecycleOwner, DiamondBalanceObserver(this))
            DiamondAccountRepository.fetchDiamondAccount()
        }

        return binding?.root
    }

    override fun onDestroy() {
        // Mirrors addListener in onCreateView, which also ran only for the coins page.
        if(isCoinsPage){
            CoinManager.getInstance().removeListener(this)
        }
        goodsView?.callback=null
        super.onDestroy()
    }

    /**
     * CoinManager callback that shows the new coin count and reloads coin goods. It has no effect
     * on diamond pages.
     */
    override fun update(coins: Int) {
        if(isCoinsPage){
            binding?.levelText?.text=DisplayUtils.formatCount(coins)
            RechargeGoodsManager.reload()
        }
    }

    /**
     * Tags page analytics with "coins" for page 0 and "diamonds" for every other page type.
     */
    override fun getEventData(): BaseEventData {
        return TagsEventLog(if (isCoinsPage) "coins" else "diamonds", null)
    }

    override fun getPageName(): String {
        return "my_wallet_stay"
    }

    /**
     * Computed on each read, so before onCreateView sets pageType it reads true from the default
     * 0.
     */
    val isCoinsPage:Boolean get() = pageType == 0

    /**
     * The first toggle item reloads coin goods, and the other requests the diamond goods list with
     * the same arguments that pages 1 and 2 use.
     */
    override fun onItemToggled(view: View, isFirst: Boolean) {
        if (isFirst) {
            RechargeGoodsManager.reload()
        } else {
            RechargeGoodsManager.getGoodsList(false, 2)
        }
    }
}
