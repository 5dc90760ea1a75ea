/*
 * Shows a recharge dialog as its own activity. onCreate builds a RechargeDialogHolder that links
 * this activity, a RechargeView and a RechargeLinkPresenter, and shows the view under a
 * transparent status bar. It then sends an "open" purchase log tagged with the intent's source
 * extras. The presenter shares the activity's disposables, which onDestroy disposes before the
 * superclass runs. Back presses don't finish at once: they start fade and slide animations and
 * hand the holder to a DismissCallback.
 */
package com.pelrito.meet.biz.recharge.link.mvp;

import android.os.Bundle;

import com.pelrito.meet.base.BaseActivity;

import app.common.AnimationUtil;
import app.billing.PurchaseReporter;
import disposables.DisposableContainer;
import page.BlockedPage;
import rechargedialog.DismissCallback;
import rechargedialog.RechargeDialogHolder;
import app.invite.link.RechargeLinkPresenter;
import app.invite.link.RechargeView;
import statusbar.StatusBarUtil;

public class LinkRechargeDialogActivity extends BaseActivity implements BlockedPage {

    public RechargeDialogHolder holder;
    /** The subscriptions of the dialog's presenter; disposed with the activity. */
    public final DisposableContainer disposables = new DisposableContainer();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = new RechargeDialogHolder();
        holder.activity = this;
        StatusBarUtil.Companion.applyTransparentStatusBar(this);
        StatusBarUtil.Companion.setLightStatusBar(holder.activity.getWindow(), false);
        holder.view = new RechargeView(holder.activity);
        // The presenter receives this activity's disposables, so anything it adds there is
        // disposed in onDestroy.
        holder.presenter = new RechargeLinkPresenter(holder.activity, holder.activity.disposables, holder.view);
        holder.view.setPresenter(holder.presenter);
        holder.activity.setContentView(holder.view);
        // The empty strings only cover a missing intent; getStringExtra returns null for an absent
        // key, so the reporter can still get null.
        String source ="";
        String sourceExt ="";
        if(getIntent()!=null) {
            source =getIntent().getStringExtra("source");
        }
        if(getIntent()!=null) {
            sourceExt =getIntent().getStringExtra("source_ext");
        }

        PurchaseReporter reporter = PurchaseReporter.Holder.INSTANCE;
        reporter.source = source;
        reporter.sourceExt = sourceExt;
        reporter.resetLog();
        reporter.purchaseLog.setEvent("open");
        reporter.purchaseLog.setExt("open_link_recharge_dialog");
        reporter.sendLog();

    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // fade out the mask and slide the panels away; the callback handles the dismissal
        RechargeView view = holder.view;
        DismissCallback callback = new DismissCallback(holder);
        AnimationUtil.alpha(view.rootLayout, 1.0F, 0.0F, 200L, null);
        // Both slides share the one callback, while the fade passes none.
        AnimationUtil.translate(view.bottomLayout, 1, 0.0F, 1, 1.0F, callback);
        AnimationUtil.translate(view.floatCoinIcon, 1, 0.0F, 2, 1.0F, callback);
    }
}
