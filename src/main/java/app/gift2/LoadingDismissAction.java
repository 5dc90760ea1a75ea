/*
 * A Kotlin function object with no arguments. It closes the loading dialog and then opens the gift
 * panel with the stored activity, channel name, anchor flag and opposite user id.
 */
package app.gift2;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoadingDismissAction extends Lambda implements Function0 {

    public final LoadingDialogController loadingDialog;
    public final GiftPresenter presenter; // GiftPresenter
    public final AppCompatActivity activity;
    public final String channelName;
    public final boolean isAnchor;
    public final String oppositeUserId;

    public LoadingDismissAction(LoadingDialogController loadingDialog, GiftPresenter presenter, AppCompatActivity activity, String channelName, boolean isAnchor, String oppositeUserId) {
        // An arity of 0 tells the Kotlin Lambda base class that this is a Function0.
        super(0);
        this.loadingDialog = loadingDialog;
        this.presenter = presenter;
        this.activity = activity;
        this.channelName = channelName;
        this.isAnchor = isAnchor;
        this.oppositeUserId = oppositeUserId;
    }

    @Override
    public Object invoke() {
        // The dialog is dismissed before showGiftPanel runs, so it does not stay open over the
        // panel.
        loadingDialog.dismiss();
        presenter.showGiftPanel(activity, channelName, isAnchor, oppositeUserId);
        // Function0 must return an Object, so the method returns Unit.INSTANCE, Kotlin's
        // equivalent of void.
        return Unit.INSTANCE;
    }
}
