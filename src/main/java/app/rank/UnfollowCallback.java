/*
 * Shared ValueCallback whose mode selects both the target and the value type. Mode 0 expects a
 * RankRepository and a ranking list. Other modes expect an AnchorMoreDialog and a Boolean result,
 * and on true they show the localized unfollow message and mark the dialog as not following.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserRank;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.dialog.AnchorMoreDialog;
import app.strings.StringsLoader;
import app.common.ToastHelper;

public final class UnfollowCallback implements ValueCallback {

    // 0: store the loaded user ranking; otherwise handle the dialog's unfollow result
    public final int mode;

	public final Object target;

	public UnfollowCallback(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

    @Override
    public final void onReceiveValue(Object value) {
        String message = "";
        switch (this.mode) {
            case 0: {
				RankRepository repository = (RankRepository) this.target;
				// The list is stored as a UserRank with empty month and sort fields, so the next
				// loadRank(false, ...) returns it from the cache.
				repository.userRank = new UserRank("", (List) value, "");
                return;
            }
        }
		AnchorMoreDialog dialog = (AnchorMoreDialog) this.target;
		Boolean success = (Boolean) value;
		// Unboxing a null Boolean throws NullPointerException; false does nothing and leaves the
		// follow state unchanged.
		if (success) {
			ConcurrentHashMap<String, String> languageStrings = StringsLoader.strings;
			if (languageStrings != null && languageStrings.containsKey("unfollow_success")) {
				message = StringsLoader.strings.get("unfollow_success");
			}
			// Fall back to the default strings when no translation is present
			if (message == null || message.isEmpty()) {
				ConcurrentHashMap<String, String> defaultStrings = StringsLoader.fallbackStrings;
				if (defaultStrings != null && defaultStrings.containsKey("unfollow_success")) {
					message = StringsLoader.fallbackStrings.get("unfollow_success");
				}
			}
			// If neither string table holds the key, message is still the empty string it started
			// as.
			ToastHelper.Companion.showToast(message);
			dialog.updateFollowState(false);
		}
	}
}
