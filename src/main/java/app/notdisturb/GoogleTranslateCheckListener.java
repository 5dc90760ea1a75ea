/*
 * Saves the Google auto translation switch state to the SUGAR_Setting preferences under
 * google_translation_auto on every checked change, whether it comes from the user or from code.
 */
package app.notdisturb;

import android.widget.CompoundButton;

import prefs.Prefs;

public final class GoogleTranslateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingPage owner; // SettingPage

    public GoogleTranslateCheckListener(SettingPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean2(owner.activity, "SUGAR_Setting", "google_translation_auto", isChecked);
    }
}
