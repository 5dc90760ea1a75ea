/*
 * Handles a selection in the nation picker. It shows the chosen name, looks up that name's key in
 * the locale name map, saves the key as nation_key in the SUGAR_DATA preferences, and restarts the
 * app one second later.
 */
package app.notdisturb;

import android.os.Handler;

import app.imageload.LocaleStrings;

import java.util.ArrayList;
import java.util.HashMap;

import picker.OnItemSelectedListener;
import prefs.Prefs;

public final class NationSelectListener implements OnItemSelectedListener {
        public final ArrayList nations;
        public final SettingPage owner;  // SettingPage

        public NationSelectListener(SettingPage owner, ArrayList nations) {
            this.owner = owner;
            this.nations = nations;
        }

        @Override
        public final void onItemSelected(int i) {
            // Indexes outside the list, such as -1, return before any text or preference changes.
            if (i < 0 || i >= nations.size()) {
                return;
            }
            String nation = (String) nations.get(i);
            owner.binding.nationText.setText(nation);
            HashMap<String, String> nationMap = LocaleStrings.getLanguageNames();
            ArrayList keys = new ArrayList();
            // A reverse lookup by display name. If two keys share the picked name, both are
            // collected and the one first in HashMap iteration order, which is unspecified, is
            // saved.
            for (String key : nationMap.keySet()) {
                if (nationMap.get(key).equals(nation)) {
                    keys.add(key);
                }
            }
            String target = (String) keys.get(0);
            Prefs.getPreferences(owner.activity, "SUGAR_DATA").edit().putString("nation_key", target).apply();

            // A Handler created with no arguments is tied to the calling thread's looper, so the
            // restart runs on the thread that delivered the selection.
            Handler handler = new Handler();
            // 延迟1s重启app
            handler.postDelayed(new RestartAppRunnable(owner), 1000);
        }
    }
