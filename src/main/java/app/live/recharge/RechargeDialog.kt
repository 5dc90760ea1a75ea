/*
 * Bottom sheet that builds its content in code: a balance line, the not-enough line and one
 * RechargeGoodsView. onCreate builds these views, registers the coin listener and a forever
 * observer on the coin goods, and then reloads the goods. onStart records the show time, shows the
 * cached balance and asks for fresh coins. RechargeDismissListener is handed the dialog for when
 * it closes.
 */
package app.live.recharge

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.actions.CoinManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import strings.StringResources

/**
 * The coins recharge panel shown when a gift or call lacks coins: the user's balance, a line
 * saying the coins are not enough when asked for, and the coin goods on offer, which the goods
 * view sells through the pay flow. The goods and the balance follow their sources while it shows.
 */
class RechargeDialog(
    context: Context,
    var checkCoins: Boolean,
    var source: String?,
    var sourceExt: String?,
    var scenes: String,
    var showNotEnoughLabel: Boolean,
) : BottomSheetDialog(context) {

    /** Coins here; the diamonds panels of the live rooms are other views. */
    var isDiamond = false

    /**
     * Milliseconds since the epoch, set each time the sheet starts; 0 until then.
     */
    var showTime = 0L

    var viewPager: ViewPager? = null

    /**
     * onCreate adds one goods view to this list each time it runs.
     */
    val goodsViews = ArrayList<GoodsView>()

    val goodsObserver: Observer<Any> = LiveObserver(this, 0)

    /**
     * The same object as goodsObserver, under a second name.
     */
    val goodsListener: Observer<Any> = goodsObserver

    /**
     * Created on first use in onCreate, so later reads get the same listener that was registered.
     */
    val coinListener: Lazy<CoinManager.CoinListener> = lazy(LazyBillingClient(this))

    val scene: String
        get() = scenes

    /**
     * Null until onCreate, so refresh changes no views before then.
     */
    private var balanceView: TextView? = null
    private var notEnoughView: TextView? = null

    /** Holds the views of one product of the panel. */
    inner class ProductViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        balanceView = TextView(context)
        notEnoughView = TextView(context)
        notEnoughView?.text = StringResources.getString("dlg_recharge_title_not_enough")
        // isDiamond is read here, so it must be set before the first show.
        val goodsView = RechargeGoodsView(context, source ?: "", isDiamond, false)
        goodsViews.add(goodsView)
        content.addView(balanceView)
        content.addView(notEnoughView)
        // The goods view fills the width; the two text lines keep the default parameters.
        content.addView(goodsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(content)
        setOnDismissListener(RechargeDismissListener(this))
        CoinManager.instance.addListener(coinListener.value)
        // observeForever follows no lifecycle, so the observer stays registered until it is
        // removed.
        RechargeGoodsManager.coinsGoodsLive.observeForever(goodsObserver)
        // The reload starts after the observer is in place, so the new goods reach it.
        RechargeGoodsManager.reload()
    }

    override fun onStart() {
        super.onStart()
        showTime = System.currentTimeMillis()
        // Shows the cached balance first; fetchCoins then asks for a fresh one.
        refresh()
        CoinManager.instance.fetchCoins()
    }

    /** Shows the current balance, and the not-enough line when the panel was opened for it. */
    fun refresh() {
        // No account or no user info shows 0. E.g. 120 available coins appear as the label text
        // followed directly by 120.
        val coins = AccountManager.accountInfo?.userInfo?.availableCoins ?: 0
        balanceView?.text = StringResources.getString("dlg_recharge_my_coins") + coins
        // showNotEnoughLabel is fixed at construction, so the line keeps the same visibility on
        // every start.
        notEnoughView?.visibility = if (showNotEnoughLabel) android.view.View.VISIBLE else android.view.View.GONE
    }
}
