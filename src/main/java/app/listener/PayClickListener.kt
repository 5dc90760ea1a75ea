/*
 * Handles a click by the type number fixed at construction, casting target to the class that
 * branch works on. Most branches forward a single call to a presenter, holder or dialog, while two
 * carry longer flows. One opens what a reach dialog points to (an in-app link, a web page or a
 * recharge promotion run as an Rx observable), hands any subscription to the dialog and cancels
 * it. The other runs the payment-channel step: it logs the selection, then shows a migrate dialog,
 * starts a Google Play order, or creates a third-party order over the network behind a loading
 * dialog kept in the shared AnimationState. Types outside 0 to 8 close a DismissibleFragment via a
 * back press.
 */
package app.listener

import app.live.askgift.ChatMessageHolder
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.appsflyer.internal.m_2
import com.facebook.internal.o_2
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.CreateOrderArgs
import com.pelrito.meet.network.IblCreatePPArgs
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyPayment
import com.pelrito.meet.utils.logger.ThirdPartyPaymentEventLog
import app.dispatch.ErrorConsumers
import app.dispatch.ServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.json.GsonHolder
import app.translate.Translator
import io.reactivex.disposables.Disposable
import app.webdialog.WebLauncher
import app.dialog.LoadingDialogController
import recommend.RecommendAdapter
import reach.ReachDialog
import io.reactivex.internal.disposables.EmptyDisposable
import meltenix.PromotionDialog
import io.reactivex.internal.functions.Functions
import app.detail.presenter.DetailPresenter
import io.reactivex.internal.observers.LambdaObserver
import app.notdisturb.SettingPage
import pe.DismissibleFragment
import observable.ObservableCreate
import app.live.ResultConsumer
import app.download.LinkRouter
import app.evaluation2.EvaluationPresenter2
import app.evaluation2.RecommendClickRelay
import app.network2.SocialApi
import app.network2.ApiService
import app.callrecord.ObservableHandler
import app.account.AccountManager
import app.chat3.ConversationController
import app.live.FailureConsumer
import app.live.LiveApi
import app.live.SuccessConsumer
import io.reactivex.plugins.RxJavaPlugins
import app.pay.AnimationState
import app.pay.BillingOrderCallback
import app.pay.PayOrderCallback
import io.reactivex.schedulers.Schedulers
import app.pay.dialog.PayDialogView
import app.common.UrlUtil
import app.billing.GooglePayManager
import app.analytics.EventType
import okhttp3.RequestBody

class PayClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as MigrateUi.MigrateDialog
                // The content text goes to the translator with a ValueReceiver of type 0, which
                // writes the translated string back into this same dialog's migrate content and
                // re-renders it when the result arrives.
                Translator.InstanceHolder.INSTANCE.translate(
                    ValueReceiver(dialog, 0),
                    dialog.migrate.content.toString()
                )
            }
            1 -> {
                val systemPresenter = target as DetailPresenter
                systemPresenter.detailView?.onRefresh()
            }
            2 -> {
                val scenePresenter = target as ConversationController
                scenePresenter.popupHolder?.hideLoading()
            }
            3 -> {
                val holder = target as RecommendAdapter
                // The clicked view's tag must hold the Int position, or the cast fails.
                val position = v.tag as Int
                val listener = holder.listener
                if (listener != null) {
                    val presenter = (listener as RecommendClickRelay).owner as EvaluationPresenter2
                    val recommendAdapter = presenter.recommendAdapter
                    // An index at or past itemCount gives null and nothing is shown, e.g. with 2
                    // items position 2 does nothing; recommends is asserted non-null, so a null
                    // list throws for any position below itemCount.
                    val rec =
                        if (position < recommendAdapter.itemCount) recommendAdapter.recommends!![position] else null
                    rec?.let { presenter.presenter.showRecommend(it) }
                }
            }
            4 -> {
                val presenter = target as EvaluationPresenter2
                presenter.dismissDialog()
            }
            5 -> {
                val page = target as SettingPage
                page.activity.finish()
            }
            6 -> {
                val holder = target as ChatMessageHolder
                val callbacks = holder.callbacks
                callbacks?.onNicknameClick()
            }
            7 -> {
                val dialog = target as ReachDialog
                val context = dialog.activity
                val reachInfo = dialog.reachInfo
                // Starts as the empty disposable so the add below always gets a value; only the
                // recharge_pop path with a type 1 page replaces it with a live observer.
                var disposable: Disposable = EmptyDisposable.INSTANCE
                // pageType picks the action; any value other than app, web or recharge_pop takes
                // the else branch.
                when (reachInfo.pageType) {
                    "app" -> {
                        // A false return from LinkRouter.openLink leads to the same o_2.a call
                        // used for unknown page types.
                        if (!LinkRouter.openLink(reachInfo.pageType, reachInfo.pageUrl, reachInfo.pageParams)) {
                            o_2.a(
                                "page_type_app_unknown_url",
                                "getString(StringKey.page_type_app_unknown_url)"
                            )
                        }
                    }
                    "web" -> {
                        val pageUrl = reachInfo.pageUrl
                        // A null pageUrl is passed on as null; a non-null one goes through
                        // UrlUtil.format first.
                        WebLauncher.open(context, "", if (pageUrl != null) UrlUtil.format(pageUrl) else null)
                    }
                    "recharge_pop" -> {
                        val pageUrl = reachInfo.pageUrl
                        // The promotion runs only when pageUrl itself contains "recharge_pop"
                        // (case-sensitive, since ignoreCase is false) and rechargePage is present;
                        // otherwise nothing is opened and the dialog still cancels below.
                        if (pageUrl != null && pageUrl.contains("recharge_pop", false)) {
                            val rechargePage = reachInfo.rechargePage
                            if (rechargePage != null) {
                                // type is asserted non-null, so a rechargePage without a type
                                // throws here; only type 1 builds an observable, and any other
                                // type leaves it null so no subscription is made.
                                val rechargeType = rechargePage.type!!
                                // The promotion dialog gets a lambda that returns the page rather
                                // than the page itself.
                                val model = { rechargePage }
                                var observable: Observable<Any>? = null
                                if (rechargeType == 1) {
                                    val shower = PromotionDialog(context, model)
                                    // RxJavaPlugins.onAssembly passes the new ObservableCreate
                                    // through any installed assembly hook and returns it unchanged
                                    // when none is set.
                                    observable = RxJavaPlugins.onAssembly(
                                        ObservableCreate<Any>(ObservableHandler(shower, 4))
                                    )
                                }
                                // Work runs on the io scheduler and results arrive on the main
                                // thread; the safe calls keep scheduled null when no observable
                                // was built.
                                val scheduled = observable
                                    ?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                if (scheduled != null) {
                                    // Values go to ResultConsumer and errors to ErrorConsumers;
                                    // completion and the subscribe callback are no-ops.
                                    val observer = LambdaObserver<Any>(
                                        ResultConsumer(2),
                                        ErrorConsumers(3),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()
                                    )
                                    // The observer is also the disposable, stored before
                                    // subscribing so the dialog can dispose it once it is added
                                    // below.
                                    disposable = observer
                                    scheduled.subscribe(observer)
                                }
                            }
                        }
                    }
                    else -> {
                        o_2.a(
                            "page_type_app_unknown_url",
                            "getString(StringKey.page_type_app_unknown_url)"
                        )
                    }
                }
                // Every path adds a disposable, the empty one when nothing was subscribed, before
                // the dialog is cancelled.
                dialog.disposables.add(disposable)
                dialog.cancel()
            }
            8 -> {
                val channelView = target as PayDialogView
                val channel = channelView.selectedChannel
                // With no channel selected the click does nothing, not even the selection log.
                if (channel != null) {
                    channelView.logPaymentMethod(LiveLogEvent.PaymentMethodSelect, channel.payChannel)
                    // Google Play with migration enabled shows the migrate dialog instead of
                    // paying; if MigrateUi.currentMigrate is null the click ends after the
                    // selection log.
                    if (StrategyManager.Holder.INSTANCE.getStrategy().migrateEnabled &&
                        TextUtils.equals(channelView.selectedChannel!!.payChannel, "GP")
                    ) {
                        // The view's context must be a FragmentActivity, or this cast fails.
                        val context = channelView.context as FragmentActivity
                        if (MigrateUi.currentMigrate != null) {
                            val bean = MigrateUi.currentMigrate!!
                            MigrateUi.MigrateDialog(context, bean, null).show()
                        }
                    } else {
                        LiveLogHelper.logRecharge(channelView.selectedChannel!!.payChannel, "pay_click", null)
                        val presenter = channelView.presenter
                        val selected = channelView.selectedChannel!!
                        val payChannel = selected.payChannel
                        // Every channel other than GP creates an order over the network; GP goes
                        // to GooglePayManager in the else branch below.
                        if (payChannel != "GP") {
                            val logServer = LogServer.instance
                            logServer.report(
                                EventType.TppTraceEvent,
                                PartyPayment("continue", "payment dialog", selected.payChannel)
                            )
                            // The shared AnimationState instance carries the product and the
                            // current loading dialog across clicks; the product is set here before
                            // the order branch below reads manager.product.diamondMode.
                            val manager = AnimationState.AnimationStateFactory.instance
                            manager.product = presenter.paymentInfo
                            val goods = presenter.paymentInfo
                            val activity = presenter.activity
                            val code = goods.code
                            val promotion = presenter.paymentInfo.isPromotion
                            val invitationId = presenter.paymentInfo.invitationId
                            val loading = manager.loadingDialog
                            // A loading dialog still showing from an earlier click is dismissed
                            // and dropped before a new one is shown, so the manager tracks one at
                            // a time; one that is no longer showing is simply replaced.
                            if (loading != null && loading.isShowing) {
                                manager.loadingDialog!!.dismiss()
                                manager.loadingDialog = null
                            }
                            val newLoading = LoadingDialogController(activity)
                            manager.loadingDialog = newLoading
                            newLoading.show()
                            // Fields this flow has no value for are logged as empty strings.
                            logServer.report(
                                EventType.ThirdPartyPaymentEvent,
                                ThirdPartyPaymentEventLog("pay_lp", code, "", "", "", invitationId, "")
                            )
                            // PP posts its order directly to the checkout API; every other non-GP
                            // channel uses createOrder on LiveApi or SocialApi.
                            if (TextUtils.equals("PP", selected.payChannel)) {
                                val args = IblCreatePPArgs()
                                // A null goods code is sent as an empty string, as in the other
                                // order branches.
                                args.goodsCode = code ?: ""
                                args.payChannel = selected.payChannel
                                args.source = invitationId
                                args.isApp = true
                                val account = AccountManager.accountInfo
                                // userId falls back to an empty string when there is no account,
                                // no user info or no user id.
                                args.userId =
                                    if (account != null && account.userInfo != null) account.userInfo!!.userId ?: "" else ""
                                val callback = PayOrderCallback(promotion, activity, selected)
                                // The args are serialized with the shared Gson instance and sent
                                // as the raw request body.
                                val body = GsonHolder.gson.toJson(args)
                                // The same address is given as both URL and fallback, under the
                                // HOST key.
                                val api = ServiceFactory.create(
                                    "https://app.checkout.example",
                                    "HOST",
                                    "https://app.checkout.example",
                                    ApiService::class.java
                                )
                                val request = api.setMsgLastMap(http.RequestBodies.create(body))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                // Success and failure both reach the same PayOrderCallback through
                                // consumers of type 4; completion and the subscribe callback are
                                // no-ops.
                                val observer = LambdaObserver<Any>(
                                    SuccessConsumer(4, callback),
                                    FailureConsumer(4, callback),
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                                request.subscribe(observer)
                            } else {
                                val args = CreateOrderArgs()
                                args.goodsCode = code ?: ""
                                args.payChannel = selected.payChannel
                                args.source = invitationId
                                val callback = BillingOrderCallback(promotion, activity, selected)
                                // The diamondMode of the product stored in the manager above
                                // chooses LiveApi over SocialApi.
                                if (manager.product.diamondMode) {
                                    LiveApi.createOrder(args, callback)
                                } else {
                                    SocialApi.createOrder(args, callback)
                                }
                            }
                        } else {
                            LogServer.instance.report(
                                EventType.TppTraceEvent,
                                PartyPayment("continue", "payment dialog", "GP")
                            )
                            // For GP the order goes to GooglePayManager with the goods code (null
                            // sent as empty), price, promotion flag, invitation id and diamond
                            // mode; this branch shows no loading dialog itself.
                            val googlePay = GooglePayManager.Holder.INSTANCE
                            val activity = presenter.activity
                            val code = presenter.paymentInfo.code
                            val price = presenter.paymentInfo.price
                            val goods = presenter.paymentInfo
                            googlePay.createOrder(
                                activity,
                                code ?: "",
                                price,
                                goods.isPromotion,
                                goods.invitationId,
                                presenter.paymentInfo.diamondMode
                            )
                        }
                    }
                }
            }
            else -> {
                val fragment = target as DismissibleFragment
                // closing is set before the back press so it reads true while the activity handles
                // it; requireActivity throws if the fragment is not attached.
                fragment.closing = true
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
