/*
 * Presenter hooks for showing, cancelling and dismissing a profile popup.
 */
package app.home;

import app.base.BaseView;

public interface ProfileDialogListener extends BaseView {

    void showSheet();

    void cancelPending();

    void onDismiss();

}
