package app.home;

import app.base.BaseContract;

public interface ProfileDialogListener extends BaseContract {

    void showSheet();

    void cancelPending();

    void onDismiss();

}
