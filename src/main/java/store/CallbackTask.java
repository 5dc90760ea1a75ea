/*
 * One subscription listener serving two kinds of target, chosen by kind: kind 0 refreshes a
 * RechargePresenter, and any other value updates a VipActivity after a purchase. For the VIP case
 * it hides the loading view. The buy button then shows the formatted expiry date for a VIP
 * account, or the subscribe string otherwise.
 */
package store;

import android.view.View;
import android.widget.TextView;

import com.pelrito.meet.biz.vip.VipActivity;

import app.account.AccountManager;
import app.billing.GooglePayManager;
import app.common.DateFormatUtils;
import app.common.LogBuffer;
import strings.StringResources;

public final class CallbackTask implements GooglePayManager.SubscriptionListener {
    public final int kind;
    public final Object target;

    public CallbackTask(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onUpdate() {
        // The target must match kind; a RechargePresenter passed with a nonzero kind, or the
        // reverse, throws a ClassCastException.
        switch (kind) {
            case 0:
                ((RechargePresenter) target).refresh();
                return;
            default:
                VipActivity activity = (VipActivity) target;
                LogBuffer.InstanceHolder.instance.logInfo("log2", "购买成功，更新VIP套餐中");
                try {
                    activity.loadingView.setVisibility(View.GONE);
                    TextView textView = activity.buyText;
                    String str;
                    if (AccountManager.isVip()) {
                        str = "Valid until " + DateFormatUtils.formatDate(Long.valueOf(AccountManager.getVipExpiryTime()));
                    } else {
                        str = StringResources.get("subscribe");
                    }
                    textView.setText(str);
                } catch (Exception e) {
                }
                return;
        }
    }
}
