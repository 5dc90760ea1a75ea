/*
 * On a click, asks the settings presenter to apply the opposite of the chatpad translate switch's
 * current state; the switch itself is not flipped here.
 */
package app.notdisturb;

import android.view.View;

public final class ChatpadTranslateToggleListener implements View.OnClickListener {

        public final SettingPage owner; // SettingPage

        public ChatpadTranslateToggleListener(SettingPage owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            boolean nowAuto = !owner.binding.chatpadTranslateSwitch.isChecked();
            owner.presenter.setChatpadTranslate(nowAuto);
        }
    }
