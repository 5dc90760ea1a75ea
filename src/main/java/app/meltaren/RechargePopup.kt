/*
 * Chooses and shows a recharge UI: a rate-limited channel promotion dialog, a money exchange
 * dialog, or the standard recharge dialog. The companion's overloads either go through
 * showRecharge, which does the channel check and judgeRechargeType, or call showDialog directly,
 * which skips both. Both dialog kinds are cached per Activity in weak maps, so a repeat call on
 * one activity reconfigures and reshows the same dialog. Cancelling the channel dialog opens the
 * recharge activity instead.
 */
package app.meltaren

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.account.AccountManager
import app.actions.CoinManager
import dialog.ChannelDialog
import app.download.RankingConfig
import app.live.recharge.DiamondAccountRepository
import app.live.recharge.MoneyExchangeDialog
import app.live.recharge.RechargeDialog
import app.live.recharge.RechargeGoodsManager
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.biz.recharge.mvp.RechargeDialogActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import prefs.Prefs
import store.RechargePresenter
import store.RechargeView
import java.util.WeakHashMap

class RechargePopup {
    lateinit var mView: RechargeView
    lateinit var mPresenter: RechargePresenter
    /**
     * The host activity that both close animation listeners finish. It is lateinit, so reading it
     * before assignment throws.
     */
    lateinit var mAty: RechargeDialogActivity

    /**
     * Because the show calls and both dialog caches live in this companion, they are shared
     * process-wide rather than per RechargePopup instance.
     */
    companion object Launcher {
        // The launcher under the names its callers reach it by.
        @JvmField
        val launcher = this

        @JvmField
        val instance = this

        // The show calls under the forms the callers use: source first, the scenes and coin check
        // as named, or the coin check before the scenes.
        fun show(context: Context, source: String?, sourceExt: String?, hideNotEnoughLabel: Boolean) =
            showPopup(context, source, sourceExt, hideNotEnoughLabel)

        fun showRechargePage(context: Context, source: String?, sourceExt: String?, hideNotEnoughLabel: Boolean) =
            showPopup(context, source, sourceExt, hideNotEnoughLabel)

        fun showRecharge(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?) =
            showPopup(context, source, sourceExt, hideNotEnoughLabel)

        /**
         * The live room's form (a ticket the balance can't pay): the coins panel for [popupTag],
         * with the not-enough line unless [showTipDiff] is false.
         */
        fun show(
            activity: Context, showTipDiff: Boolean, promoteTip: String, price: String,
            isShowWhenFinish: Boolean, popupTag: String, isShowInCenterImmediately: Boolean
        ) = showDialog(activity, !showTipDiff, popupTag, price, popupTag, true)

        fun show(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?) =
            showPopup(context, source, sourceExt, hideNotEnoughLabel)

        fun show(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?, scenes: String, checkCoins: Boolean) =
            showPopupWithScenes(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins)

        fun launch(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?, scenes: String, checkCoins: Boolean) =
            showPopupWithScenes(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins)

        /**
         * These three call showDialog directly and skip showRecharge, so neither the channel
         * dialog nor the exchange dialog can appear. A null scenes becomes an empty string.
         */
        fun show(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?, checkCoins: Boolean, scenes: String?) =
            showDialog(context, hideNotEnoughLabel, source, sourceExt, scenes ?: "", checkCoins)

        fun showRechargeDialog(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?, checkCoins: Boolean, scenes: String?) =
            showDialog(context, hideNotEnoughLabel, source, sourceExt, scenes ?: "", checkCoins)

        fun showGiftRecharge(context: Context, hideNotEnoughLabel: Boolean, source: String?, sourceExt: String?, checkCoins: Boolean, scenes: String?) =
            showDialog(context, hideNotEnoughLabel, source, sourceExt, scenes ?: "", checkCoins)

        /**
         * This passes coinsRequired -1, checkCoins false and checkRecharge true, so
         * judgeRechargeType always reaches judgeExchanged. From there only the diamond check can
         * return type 2.
         */
        fun showPopup(context: Context, source: String?, sourceExt: String?, hideNotEnoughLabel: Boolean) {
            showRecharge(-1, context, source, sourceExt, "old_1v1", hideNotEnoughLabel, false, true)
        }

        fun showPopupWithScenes(
            context: Context,
            hideNotEnoughLabel: Boolean,
            source: String?,
            sourceExt: String?,
            scenes: String,
            checkCoins: Boolean
        ) {
            // With coinsRequired -1 and checkCoins true, the test availableCoins > -1 passes for
            // any balance of 0 or more. That includes the 0 used when no account is loaded.
            showRecharge(-1, context, source, sourceExt, scenes, hideNotEnoughLabel, checkCoins, true)
        }

        fun getDialogCache(): WeakHashMap<Activity, RechargeDialog> {
            return not_leak__dialogCache.value
        }

        /**
         * The map is created on first access. Its keys are weak, so an entry goes away once its
         * activity is garbage-collected.
         */
        val not_leak__dialogCache = lazy {
            WeakHashMap<Activity, RechargeDialog>()
        }

        private fun getAdapterDialogCache(): WeakHashMap<Activity, MoneyExchangeDialog> {
            return not_leak__adapterDialogCache.value
        }

        /**
         * The lifecycle listener never clears this map, so an exchange dialog stays cached until
         * its activity is collected.
         */
        val not_leak__adapterDialogCache = lazy {
            WeakHashMap<Activity, MoneyExchangeDialog>()
        }

        private var stateListenerRegistered = false

        /**
         * The flag is set only after registration succeeds. If App.instance is null, nothing is
         * registered and the next show call tries again.
         */
        private fun registerStateListenerOnce() {
            if (stateListenerRegistered) return
            App.instance?.let {
                it.registerActivityLifecycleCallbacks(ActivityStateListener())
                stateListenerRegistered = true
            }
        }

        @JvmStatic
        fun showDialog(
            context: Context,
            hideNotEnoughLabel: Boolean,
            source: String?,
            sourceExt: String?,
            scenes: String,
            checkCoins: Boolean
        ) {
            registerStateListenerOnce()
            // 缓存Dialog
            var showDialog: RechargeDialog? = null
            // Only Activity contexts are cached. Any other context gets a new dialog on every
            // call.
            if (context is Activity && getDialogCache().containsKey(context)) {
                showDialog = getDialogCache()[context]
                // The reused dialog takes this call's arguments, re-adds its coin listener and
                // goods observer, and refetches coins. LiveData.observeForever must run on the
                // main thread, so this method must as well.
                showDialog?.apply {
                    this.checkCoins = checkCoins
                    this.showNotEnoughLabel = !hideNotEnoughLabel
                    this.source = source
                    this.sourceExt = sourceExt
                    this.scenes = scenes
                    CoinManager.instance.addListener(coinListener.value)
                    RechargeGoodsManager.coinsGoodsLive.observeForever(goodsListener)
                    CoinManager.instance.fetchCoins()
                }
            }
            if (null == showDialog) {
                // The constructor takes the label's visibility, which is why hideNotEnoughLabel is
                // negated.
                showDialog = RechargeDialog(context, checkCoins, source, sourceExt, scenes, !hideNotEnoughLabel)
                if (context is Activity) {
                    getDialogCache()[context] = showDialog
                }
            }
            showDialog.show()
        }

        fun showRecharge(
            coinsRequired: Int,
            context: Context,
            source: String?,
            sourceExt: String?,
            scenes: String,
            hideNotEnoughLabel: Boolean,
            checkCoins: Boolean,
            checkRecharge: Boolean
        ) {
            // The channel promotion comes first. When it is shown, the method returns without
            // showing any recharge dialog.
            var strategyManager = StrategyManager.instance
            val v = strategyManager.strategy.channelInfo
            var isChannelShow = false
            // The promotion is considered only outside review mode and only when the channel
            // extra's isShowTppPopout is true.
            if (!strategyManager.strategy.isReviewEnabled && v?.extra?.isShowTppPopout == true) {
                // channel_day counts how many times the promotion has been shown, and channel_time
                // holds the last showing in epoch milliseconds. Both default to 0.
                var channelDay = Prefs.getPreferences(context, "SUGAR_Channel").getInt("channel_day", 0)
                var channelTime = Prefs.getPreferences(context, "SUGAR_Channel").getLong("channel_time", 0)
                // At most three showings: a count of 0 or below shows immediately, a count of 1
                // waits 48 hours (172,800,000 ms) after the last showing, and a count of 2 waits
                // 120 hours. For example, count 1 last shown at T shows again once now exceeds T +
                // 172,800,000.
                if (channelDay < 3) {
                    if (channelDay <= 0) {
                        isChannelShow = true
                    } else if (channelDay < 2 && System.currentTimeMillis() > channelTime + 60 * 60 * 48 * 1000) {
                        isChannelShow = true
                    } else if (channelDay == 2 && System.currentTimeMillis() > channelTime + 60 * 60 * 120 * 1000) {
                        isChannelShow = true
                    }
                    // The count and time are saved before the dialog appears, so a showing is
                    // counted even if the dialog is cancelled at once.
                    if (isChannelShow) {
                        channelDay += 1
                        Prefs.getPreferences(context, "SUGAR_Channel").edit()
                            .putInt("channel_day", channelDay).apply()
                        channelTime = System.currentTimeMillis()
                        Prefs.getPreferences(context, "SUGAR_Channel").edit()
                            .putLong("channel_time", channelTime).apply()
                    }
                }
                // v cannot be null here, because the guard above required
                // v?.extra?.isShowTppPopout to equal true.
                if (isChannelShow) {
                    val showArgs = ShowArgs(context, source, sourceExt, hideNotEnoughLabel)
                    val channelDialog = ChannelDialog(
                        context,
                        v!!.extra,
                        App.ActivityStack.currentActivity,
                        Prefs.getPreferences(context, "SUGAR_Channel").getInt("channel_day", 0),
                    )
                    channelDialog.listener = showArgs
                    // Cancelling opens the recharge activity, with hideNotEnoughLabel passed as
                    // its initiative flag.
                    channelDialog.setOnCancelListener(
                        RechargeCancelListener(context, source, sourceExt, hideNotEnoughLabel)
                    )
                    channelDialog.show()
                    return
                }
            }
            // judgeRechargeType returns null, 1 or 2. Null and 1 both show the standard dialog;
            // only 2 shows the exchange dialog.
            val moneyExchangeType = judgeRechargeType(coinsRequired, source, scenes, checkCoins, checkRecharge)
            if (null != moneyExchangeType) {
                if (moneyExchangeType == 1){
                    showDialog(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins)
                } else {
                    showAdapterDialog(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins, moneyExchangeType, coinsRequired)
                }
            } else {
                showDialog(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins)
            }
        }

        private fun showAdapterDialog(
            context: Context,
            hideNotEnoughLabel: Boolean,
            source: String?,
            sourceExt: String?,
            scenes: String,
            checkCoins: Boolean,
            type: Int,
            requireCoin: Int,
        ) {
            registerStateListenerOnce()
            // 缓存Dialog
            var dialog: MoneyExchangeDialog? = null
            if (context is Activity && getAdapterDialogCache().containsKey(context)) {
                dialog = getAdapterDialogCache()[context]
                // A reused dialog takes this call's type, scenes and coin count, and its list is
                // rebuilt. hideNotEnoughLabel, source, sourceExt and checkCoins are not applied to
                // it.
                dialog?.apply {
                    this.type = type
                    this.scenes = scenes
                    this.count = requireCoin
                    val adapter = this.adapter!!
                    adapter.mode = requireCoin
                    // The list is cleared first so the rebuild replaces it rather than appending.
                    // Only MoneyExchange items with coin above requireCoin are kept; with -1,
                    // every item with coin 0 or more stays.
                    adapter.exchanges.clear()
                    adapter.exchanges.addAll(adapter.items.filterIsInstance<MoneyExchange>().filter {
                        it.coin > requireCoin
                    })
                    adapter.notifyDataSetChanged()
                }
            }
            if (null == dialog) {
                dialog = MoneyExchangeDialog(
                    context, type, scenes, requireCoin,
                    ShowAction(context, hideNotEnoughLabel, source, sourceExt, scenes, checkCoins)
                )
                if (context is Activity) {
                    getAdapterDialogCache()[context] = dialog
                }
            }
            dialog.show()
        }

        private fun judgeRechargeType(
            coinsRequired: Int,
            source: String?,
            scenes: String,
            checkCoins: Boolean,
            checkRecharge: Boolean
        ): Int? {
            // If checkRecharge is false, the result is null and the standard dialog is used. The
            // balance test is strict, so 100 coins against coinsRequired 100 also gives null.
            if (checkRecharge) {
                val availableCoins = AccountManager.accountInfo?.userInfo?.availableCoins ?: 0
                if (!checkCoins || availableCoins > coinsRequired) {
                    return judgeExchanged(source, scenes, checkCoins)
                }
            }
            return null
        }

        private fun judgeExchanged(source: String?, scenes: String, checkCoins: Boolean): Int? {
            // The click_gift_pop scene or the match_float source always ends at priority 3, which
            // gives null.
            val showPriority: Int = if (scenes != "click_gift_pop" && source != "match_float") {
                val userInfo = AccountManager.accountInfo?.userInfo
                // A user counts as a first recharger unless one is loaded with level above 0 and a
                // firstRechargeTime.
                val isFirstRecharge =
                    !(userInfo != null && userInfo.level > 0 && userInfo.firstRechargeTime != null)
                if (!isFirstRecharge) {
                    // For returning payers, checkCoins with at least 50 coins gives type 1.
                    // Without checkCoins, at least 10,000 diamonds gives type 2; for example,
                    // 12,000 diamonds opens the exchange dialog.
                    if (checkCoins && (AccountManager.accountInfo?.userInfo?.availableCoins ?: 0) >= 50) {
                        2
                    } else if (!checkCoins && DiamondAccountRepository.availableDiamonds >= 10000) {
                        1
                    } else {
                        3
                    }
                } else {
                    3
                }
            } else {
                3
            }
            // Priority 1 selects dialog type 2, priority 2 selects type 1, anything else selects none
            return when (showPriority) {
                1 -> 2
                2 -> 1
                else -> null
            }
        }

        /**
         * The initiative flag and source fields go in as extras under the keys isInitiative,
         * source and source_ext.
         */
        fun startRechargeActivity(context: Context, source: String?, sourceExt: String?, isInitiative: Boolean) {
            var intent = Intent(context, RechargeDialogActivity::class.java)
            intent.putExtra("isInitiative", isInitiative)
            intent.putExtra("source", source)
            intent.putExtra("source_ext", sourceExt)
            context.startActivity(intent)
            // For a non-Activity context the cast throws. The exception is printed, and the
            // started activity keeps its default transition.
            try {
                (context as Activity).overridePendingTransition(0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
