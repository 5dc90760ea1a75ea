/*
 * Drives the recharge popup. The constructor shows the coin balance, requests goods, and registers
 * listeners with the coin and payment managers, each listener built with this presenter. refresh
 * requests goods again with a different first flag, and closeDialog animates the popup out.
 */
package store

import android.app.Activity
import android.content.Context
import app.account.AccountManager
import app.actions.CoinManager
import app.billing.GooglePayManager
import callback.GoodsCallback
import app.common.LogBuffer.Logger2
import app.meltaren.LoggingCloseAnimationListener
import app.store3.GoodsRepository
import strings.StringResources
import com.pelrito.meet.base.BaseActivity
import app.base.BaseView

/**
 * 充值界面
 */
class RechargePresenter(activity: Activity, context: BaseActivity, view: RechargeView) : BaseView {

    @JvmField
    var context: Context
    @JvmField
    var activity: Activity
    @JvmField
    var view: RechargeView
    var items = ArrayList<Any>()
    var dataStore = PlaceholderCallback()

    var busy = false


    lateinit var listener: CoinsUpdateListener
    lateinit var statusObserver: PurchaseFinishListener
    lateinit var callback: CallbackTask

    init {
        this.activity = activity
        this.context = context
        this.view = view

        // With no account info, the coins text is left unset.
        val accountInfo = AccountManager.accountInfo?.userInfo

        accountInfo?.also {
            this.view.setCoins(StringResources.getString("dlg_recharge_my_coins") + it.availableCoins)
        }
        listener = CoinsUpdateListener(this)
        CoinManager.InstanceHolder.instance.addListener(listener)

        // GoodsCallback is constructed with this presenter.
        GoodsRepository.SingletonHolder.instance.fetchGoods(false, GoodsCallback(this, 3), true)

        statusObserver = PurchaseFinishListener(this)
        callback = CallbackTask(this, 0)
        GooglePayManager.InstanceHolder.instance.addPayResultListener(statusObserver)
        GooglePayManager.InstanceHolder.instance.addSubscriptionListener(callback)
    }

    /** Loads the goods again, as after a purchase. */
    fun refresh() {
        GoodsRepository.SingletonHolder.instance.fetchGoods(true, GoodsCallback(this, 3), true)
    }

    fun closeDialog() {
        // Without a popup holder the call does nothing. Otherwise the close is logged before the
        // exit animation starts, and the listener is given the popup.
        val dialog = view.holder
        if (dialog != null) {
            Logger2.InstanceHolder.instance.log("log2", "关闭充值弹窗")
            dialog.mView.animateOut(LoggingCloseAnimationListener(dialog))
        }
    }
}
