/*
 * Handles an order status query for the payment held in the given AnimationState. Status 2 means
 * paid. It ends the countdown, shows a toast, and reports the purchase to AppsFlyer and the
 * Facebook SDK. It then refreshes the account relation, goods, promotions, special offers and
 * coins, plus channel info and the diamond account for diamond products. Finally it closes a top
 * TPPDialogActivity and logs the result. Status 3 ends the countdown, shows a failure toast and
 * logs it. Any other status returns without acting.
 */
package app.pay;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.Toast;

import app.account.AccountCallback;
import app.account.AccountManager;
import app.actions.CoinManager;
import app.common.LogBuffer;
import app.common.ToastHelper;
import app.live.recharge.DiamondAccountRepository;
import app.live.recharge.RechargeGoodsManager;
import app.network2.BaseResponseHandler;
import app.network2.SocialApi;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.OrderRespone;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;
import com.pelrito.meet.network.BaseResponse;

import app.store3.GoodsRepository;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

import promo.offer.SpecialOfferController;

import org.jetbrains.annotations.NotNull;

public final class QueryOrderCallback extends BaseResponseHandler {
    public final AnimationState controller;

    public QueryOrderCallback(AnimationState animationState) {
        this.controller = animationState;
    }

    @Override
    public void onError(@NotNull Throwable th) {
        // Runs the base error handling, then stops the animation.
        super.onError(th);
        AnimationState.stopAnimation(this.controller);
    }

    @Override
    public void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse != null) {
            if (baseResponse.getCode() != 0 || baseResponse.getData() == null) {
                // A failed answer without a message returns here and leaves the animation running.
                // With a message it shows a toast and stops the animation.
                if (baseResponse.getMsg() == null) {
                    return;
                }
                String msg = baseResponse.getMsg();
                SparseArray<SoftReference<Toast>> toastCache = ToastHelper.toastCache;
                ToastHelper.Companion.show(msg);
                AnimationState.stopAnimation(this.controller);
                return;
            }
            int status = ((OrderRespone) baseResponse.getData()).getStatus();
            // Log prefix chosen by the product's diamondMode. For example, a paid coin order 123
            // logs "Coins 123 , status success".
            String str = this.controller.product.diamondMode ? "Diamonds " : "Coins ";
            // 2 = paid, 3 = failed; any other status is still pending
            if (status != 2) {
                if (status != 3) {
                    return;
                }
                // The countdown is ended by calling onFinish directly. It is skipped when no timer
                // was set.
                CountDownTimer countDownTimer = this.controller.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
                SparseArray<SoftReference<Toast>> toastCache2 = ToastHelper.toastCache;
                ToastHelper.Companion.show("Pay Failed");
                StringBuilder b10 = new StringBuilder();
                b10.append(str);
                b10.append(((OrderRespone) baseResponse.getData()).getOrderNo());
                b10.append(" , status failed");
                LiveLogHelper.logRecharge(b10.toString(), "query_order_status", null);
                return;
            }
            CountDownTimer countDownTimer2 = this.controller.countDownTimer;
            if (countDownTimer2 != null) {
                countDownTimer2.onFinish();
            }
            LogBuffer.InstanceHolder.instance.logInfo("log2", "支付成功（本地）");
            SparseArray<SoftReference<Toast>> toastCache3 = ToastHelper.toastCache;
            ToastHelper.Companion.show("Pay Successful");
            HashMap<String, Object> hashMap = new HashMap<>();
            // The AppsFlyer pay_success event carries the product code and price.
            hashMap.put("product_id", this.controller.product.getCode());
            hashMap.put("product_price", this.controller.product.getPrice());
            AppsFlyerLib.getInstance().logEvent(App.instance, "pay_success", hashMap);
            // Failures in the Facebook SDK only print a stack trace, so the refreshes below still
            // run.
            try {
                AppEventsLogger newLogger = AppEventsLogger.newLogger(App.instance);
                newLogger.logEvent("purchase_success");
                // The purchase value is the product's price, always reported in USD.
                newLogger.logPurchase(BigDecimal.valueOf(this.controller.product.getPrice()), Currency.getInstance("USD"));
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Products flagged refreshAccountFirst get an extra relation request with true.
            // Together with the one further down, a signed-in user then gets two requests.
            if (this.controller.product.refreshAccountFirst) {
                AccountInfo accountInfo = AccountManager.accountInfo;
                if (accountInfo != null) {
                    UserInfo userInfo = accountInfo.getUserInfo();
                    if (userInfo != null) {
                        String userId = userInfo.getUserId();
                        if (userId != null) {
                            SocialApi.getUserRelation(userId, new AccountCallback(true, null));
                        }
                    }
                }
            }
            GoodsRepository.refresh();
            RechargeGoodsManager.INSTANCE.requestPromotion(null, false);
            RechargeGoodsManager.INSTANCE.getCachedGoods(false, true);
            SpecialOfferController.SharedInstance.instance.reset();
            SpecialOfferController.SharedInstance.instance.checkOffer(null);
            // Fetches the balance again through the shared CoinManager. A successful answer is
            // passed to its listeners.
            CoinManager.InstanceHolder.instance.fetchCoins();
            AccountInfo accountInfo2 = AccountManager.accountInfo;
            if (accountInfo2 != null) {
                UserInfo userInfo2 = accountInfo2.getUserInfo();
                if (userInfo2 != null) {
                    String userId2 = userInfo2.getUserId();
                    if (userId2 != null) {
                        // Runs whenever a user id is available, whatever the product flags say.
                        SocialApi.getUserRelation(userId2, new AccountCallback(false, null));
                    }
                }
            }
            if (this.controller.product.diamondMode) {
                RechargeGoodsManager.INSTANCE.requestChannelInfo(null, null);
                DiamondAccountRepository.fetchDiamondAccount();
            }
            try {
                ArrayList<Activity> arrayList = App.activityStack;
                // Finishes the current activity only when it is the payment dialog. Any exception
                // is swallowed so the success log below is still written.
                if (App.ActivityStack.getCurrentActivity() != null && (App.ActivityStack.getCurrentActivity() instanceof TPPDialogActivity)) {
                    App.ActivityStack.getCurrentActivity().finish();
                }
            } catch (Exception unused) {
            }
            StringBuilder b11 = new StringBuilder(str);
            b11.append(((OrderRespone) baseResponse.getData()).getOrderNo());
            b11.append(" , status success");
            LiveLogHelper.logRecharge(b11.toString(), "query_order_status", null);
        } else {
            // A null answer only stops the animation.
            AnimationState.stopAnimation(this.controller);
        }
    }
}
