package app.notdisturb;

/**
 * The settings screen (not-disturb switches, translation, account actions) as its presenter holds
 * it; the presenter reaches the screen's views through SettingPage.
 */
public interface SettingsScreen {
}
