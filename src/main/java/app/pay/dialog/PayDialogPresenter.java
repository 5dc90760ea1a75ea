/*
 * Holds the dialog view, hosting activity and payment entity; the channel callbacks read the view
 * field and cast it to PayDialogView to deliver channel data.
 */
package app.pay.dialog;

import app.base.BaseView;
import app.pay.entity.PayEntity;

import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;

public final class PayDialogPresenter implements BaseView {
    public TPPDialogActivity activity;
    public PayEntity paymentInfo;
    public ChannelView view;

    public PayDialogPresenter(PayDialogView payDialogView, PayEntity payEntity, TPPDialogActivity tPPLDialogActivity) {
        this.view = payDialogView;
        this.activity = tPPLDialogActivity;
        this.paymentInfo = payEntity;
    }
}
