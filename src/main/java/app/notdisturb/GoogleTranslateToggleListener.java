/*
 * On a click, asks the settings presenter to apply the opposite of the Google translate switch's
 * current state; the switch itself is not flipped here.
 */
package app.notdisturb;

import android.view.View;

public final class GoogleTranslateToggleListener implements View.OnClickListener {

        public final SettingPage owner; // SettingPage

        public GoogleTranslateToggleListener(SettingPage owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            boolean nowAuto = !owner.binding.googleTranslateSwitch.isChecked();
            owner.presenter.setGoogleTranslate(nowAuto);
        }
    }
