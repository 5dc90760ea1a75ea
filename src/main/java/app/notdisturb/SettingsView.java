package app.notdisturb;

import app.base.BaseView;

/**
 * View contract for the settings screen driven by its presenter.
 */
public interface SettingsView extends BaseView {
    void setChatpadTranslate(boolean checked);

    void setGoogleTranslate(boolean checked);

    void deleteAccount();

    void showDeleteAccountDialog();

    void showLogoutDialog();

    void restartApp();

    /** The keep-alive item: opens the app's system settings page, where background running is allowed. */
    void onSettingClick();
}
