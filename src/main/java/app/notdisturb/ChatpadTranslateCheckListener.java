/*
 * Saves the chatpad auto translation switch state to the SUGAR_Setting preferences under
 * chatpad_auto_translation on every checked change, whether it comes from the user or from code.
 */
package app.notdisturb;

import android.widget.CompoundButton;

import prefs.Prefs;

public final class ChatpadTranslateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingPage owner; // SettingPage

    public ChatpadTranslateCheckListener(SettingPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean2(owner.activity, "SUGAR_Setting", "chatpad_auto_translation", isChecked);
    }
}
