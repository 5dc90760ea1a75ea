/*
 * Handles the answer to a billing order creation and drives the shared AnimationState from the
 * factory. Success means code 0 with data present. On success it stores and logs the order number
 * and starts payment with the returned request URL. It then marks the order created and starts the
 * controller's animator. Any failure stops the animation and logs the cause under "create_order".
 * An error, a null answer, a nonzero code or missing data all count as failure, and a message
 * present is also shown as a toast.
 */
package app.pay;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.Toast;

import app.common.ToastHelper;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.entity.BillingOrderInfo;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.info.Channel;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;
import com.pelrito.meet.network.BaseResponse;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;

import strings.StringResources;

public final class BillingOrderCallback extends BaseResponseHandler {
    public final Activity activity;
    public final Channel channel;
    public final AnimationState controller = AnimationState.AnimationStateFactory.instance;

    public BillingOrderCallback(boolean z10, TPPDialogActivity tPPDialogActivity, Channel channel) {
        this.activity = tPPDialogActivity;
        this.channel = channel;
    }

    @Override
    public void onError(@NotNull Throwable th) {
        // Shows the "something_error" string. The log line carries the throwable's message, for
        // example "throwable:timeout".
        String g = StringResources.getString("something_error");
        SparseArray<SoftReference<Toast>> toastCache = ToastHelper.toastCache;
        ToastHelper.Companion.show(g);
        AnimationState.stopAnimation(this.controller);
        LiveLogHelper.logRecharge("throwable:" + th.getMessage(), "create_order", null);
    }

    @Override
    public void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String str;
        if (baseResponse != null) {
            // Code 0 with null data is treated as failure. With a null message it logs "code :
            // 0,msg : null".
            if (baseResponse.getCode() != 0 || baseResponse.getData() == null) {
                if (baseResponse.getMsg() != null) {
                    String msg = baseResponse.getMsg();
                    SparseArray<SoftReference<Toast>> toastCache = ToastHelper.toastCache;
                    ToastHelper.Companion.show(msg);
                }
                AnimationState.stopAnimation(this.controller);
                StringBuilder b10 = new StringBuilder("code : ");
                b10.append(baseResponse.getCode());
                b10.append(",msg : ");
                b10.append(baseResponse.getMsg());
                str = b10.toString();
            } else {
                // The order number is put on the shared controller before payment starts, so the
                // controller holds it from then on.
                this.controller.orderNo = ((BillingOrderInfo) baseResponse.getData()).getOrderNo();
                LiveLogHelper.logRecharge(this.controller.orderNo, "create_order", null);
                String url = ((BillingOrderInfo) baseResponse.getData()).getRequestUrl();
                AnimationState.startPay(this.controller, this.activity, this.channel, url);
                AnimationState animationState = this.controller;
                // The return skips the failure log below, so success logs only the order number.
                animationState.orderCreated = true;
                animationState.animator.start();
                return;
            }
        } else {
            AnimationState.stopAnimation(this.controller);
            str = "data is null";
        }
        // One log call serves both failure branches: the code and message text, or "data is null".
        LiveLogHelper.logRecharge(str, "create_order", null);
    }
}
