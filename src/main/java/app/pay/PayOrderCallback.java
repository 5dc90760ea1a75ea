/*
 * Handles the answer to an order creation for a payment channel and drives the shared
 * AnimationState from the factory. Code 0 with data counts as success. On success the answer is
 * read as IblPPOrderInfo, the order number is stored and logged, and payment starts with its url.
 * The controller is then marked order-created and its animator started. An error, a null answer, a
 * nonzero code or missing data stops the animation and logs the cause under "create_order". A
 * message, when present, is also shown as a toast.
 */
package app.pay;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.Toast;

import app.common.ToastHelper;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.entity.IblPPOrderInfo;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.info.Channel;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;
import com.pelrito.meet.network.BaseResponse;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;

import strings.StringResources;

public final class PayOrderCallback extends BaseResponseHandler {
    public final AnimationState controller = AnimationState.AnimationStateFactory.instance;
    public final Activity activity;
    public final Channel channel;

    public PayOrderCallback(boolean z10, TPPDialogActivity tPPDialogActivity, Channel channel) {
        this.activity = tPPDialogActivity;
        this.channel = channel;
    }

    @Override
    public void onError(@NotNull Throwable th) {
        // Shows the "something_error" string and logs "throwable:" followed by the error's
        // message.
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
            // Missing data counts as failure even with code 0. For example, code 5 with message
            // "busy" toasts "busy" and logs "code : 5,msg : busy".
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
                // Stored on the shared controller before startPay runs, so the controller already
                // holds the order number.
                this.controller.orderNo = ((IblPPOrderInfo) baseResponse.getData()).getOrderNo();
                LiveLogHelper.logRecharge(this.controller.orderNo, "create_order", null);
                String url = ((IblPPOrderInfo) baseResponse.getData()).getUrl();
                AnimationState.startPay(this.controller, this.activity, this.channel, url);
                AnimationState animationState = this.controller;
                animationState.orderCreated = true;
                animationState.animator.start();
                // Returning here skips the shared failure log at the end.
                return;
            }
        } else {
            AnimationState.stopAnimation(this.controller);
            str = "data is null";
        }
        LiveLogHelper.logRecharge(str, "create_order", null);
    }
}
