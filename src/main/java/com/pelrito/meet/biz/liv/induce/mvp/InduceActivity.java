/*
 * Shows the prompt that follows a free call. onCreate reads the avatar, nickName and userId
 * extras, builds an InduceView with an InduceController as its presenter, and reports an "open"
 * purchase event. Back press plays an exit animation instead of closing at once. Every finish then
 * asks WelroRoController to restore the live room.
 */
package com.pelrito.meet.biz.liv.induce.mvp;

import android.os.Bundle;

import com.pelrito.meet.base.BaseActivity;

import app.induce2.InduceView;
import app.induce2.InduceController;

import app.billing.PurchaseReporter;

import app.induce.InduceHolder;
import app.induce.InduceAnimationListener;

import app.common.AnimationUtil;

import app.call.state.WelroRoController;

import statusbar.StatusBarUtil;

public class InduceActivity extends BaseActivity {


    public InduceHolder controller;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new InduceHolder();
        controller.activity = this;
        StatusBarUtil.Companion.setTransparentStatusBar(this);
        StatusBarUtil.Companion.setLightStatusBar(this.controller.activity.getWindow(), false);
        // getStringExtra returns null for a missing extra, and that null is passed on to the view
        // unchanged.
        String avatar = this.controller.activity.getIntent().getStringExtra("avatar");
        String nickName = this.controller.activity.getIntent().getStringExtra("nickName");
        this.controller.controller = new InduceView(this.controller.activity, nickName, avatar);
        this.controller.controller.setPresenter(new InduceController(this.controller.activity, this.controller.controller));
        this.controller.activity.setContentView(this.controller.controller);
        String userId = this.controller.activity.getIntent() == null ? "" : this.controller.activity.getIntent().getStringExtra("userId");
        // The reporter is a shared singleton, so this block overwrites any source and sourceExt a
        // previous screen left on it before sending the open event.
        PurchaseReporter purchaseReporter = PurchaseReporter.InstanceHolder.INSTANCE;
        purchaseReporter.source = "after_free_call";
        purchaseReporter.sourceExt = userId;
        purchaseReporter.resetLog();
        purchaseReporter.purchaseLog.setEvent("open");
        purchaseReporter.purchaseLog.setExt("open_free_call_induce");
        purchaseReporter.sendLog();
    }

    @Override
    public final void onBackPressed() {
        InduceHolder holder = this.controller;
        InduceView view = holder.controller;
        // onBackPressed does not call super, so the screen does not close here. Whatever follows
        // the slide is left to InduceAnimationListener, which is given the holder.
        InduceAnimationListener listener = new InduceAnimationListener(holder);
        // Fade out the background and slide the content away before closing
        AnimationUtil.animateAlpha(view.rootLayout, 1.0F, 0.0F, 200L, null);
        AnimationUtil.animateTranslateY(view.bottomView, 1, 0.0F, 1, 1.0F, listener);
    }

    @Override
    public final void finish() {
        // Every finish goes back to the live room the call was placed from, if there is one.
        super.finish();
        WelroRoController.INSTANCE.restoreToLiveRoom(null);
    }
}
