/*
 * Plain mutable holder shared by the dialog's callbacks. DismissCallback reads activity from it,
 * so activity must be set before the slide-out ends.
 */
package rechargedialog;

import com.pelrito.meet.biz.recharge.link.mvp.LinkRechargeDialogActivity;

import app.invite.link.RechargeLinkPresenter;
import app.invite.link.RechargeView;

/**
 * The link recharge dialog's activity, view and presenter, kept together for its callbacks.
 */
public final class RechargeDialogHolder {
    public LinkRechargeDialogActivity activity;
    public RechargeView view;
    public RechargeLinkPresenter presenter;
}
