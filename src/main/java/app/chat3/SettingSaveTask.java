/*
 * Runs one of two jobs, chosen by taskType. Type 0 saves the translation map to prefs when enough
 * entries exist or enough time has passed. Any other type shows a "user busy" toast and hides the
 * floating window.
 */
package app.chat3;

import app.common.ToastHelper;
import app.json.GsonHolder;
import app.call.state.WelroRoController;
import prefs.Prefs;

public final class SettingSaveTask implements Runnable {
  public final int taskType;

  @Override
  public final void run() {
    switch (this.taskType) {
      case 0:
        try {
          int cnt = TranslationCache.translationMap.size();
          // The && binds tighter than ||. Counts 5, 10 or 45 save at once, and 0 also saves. A
          // count of 50 saves only after 10000 ms have passed since lastSaveTime.
          if (cnt % 5 == 0 && cnt != 50
            || System.currentTimeMillis() - TranslationCache.lastSaveTime
            >= TranslationCache.saveIntervalMillis) {
            // The timestamp is updated before the write, so a write that throws still resets the
            // interval.
            TranslationCache.lastSaveTime = System.currentTimeMillis();
            Prefs.putString2(app.common.AppContextHolder.context, "SUGAR_Setting",
              "translation_msg_map_key", GsonHolder.noEscapeGson.toJson(TranslationCache.translationMap));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      default:
        boolean wasVisible = WelroRoController.INSTANCE.isFloatShowing();
        app.common.ToastHelper.show(null, 0, strings.StringResources.getString("user_busy"));
        boolean isVisible = WelroRoController.INSTANCE.isFloatShowing();
        WelroRoController.hide();
        return;
    }
  }

  public SettingSaveTask(int taskType) {
    this.taskType = taskType;
  }
}
