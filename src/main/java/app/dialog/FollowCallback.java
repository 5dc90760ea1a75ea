/*
 * Handles the follow-state result started from AnchorMoreDialog's Follow row. A true value shows a
 * follow-success toast, emits the user's id on the avatar event stream, marks the cached user as
 * followed and redraws the menu; false does nothing.
 */
package app.dialog;

import android.webkit.ValueCallback;

import app.account.util.EventStreams;
import app.common.ToastHelper;
import app.strings.StringsLoader;

import java.util.concurrent.ConcurrentHashMap;

public final class FollowCallback implements ValueCallback {
    public final AnchorMoreDialog dialog;

    @Override
    public final void onReceiveValue(Object value) {
        // Unboxing throws NullPointerException for a null value and ClassCastException for a
        // non-Boolean one.
        Boolean confirmed = (Boolean) value;
        if (confirmed) {
            ConcurrentHashMap<String, String> primary = StringsLoader.strings;
            String success;
            // The primary table is tried first. A missing table or key gives an empty string,
            // which sends the lookup to the fallback table, and if both miss the toast text stays
            // empty.
            if (primary != null && primary.containsKey("follow_success")) {
                success = StringsLoader.strings.get("follow_success");
            } else {
                success = "";
            }
            // fall back to the second string table when the first has no text
            if (success == null || success.isEmpty()) {
                ConcurrentHashMap<String, String> fallback = StringsLoader.fallbackStrings;
                if (fallback != null && fallback.containsKey("follow_success")) {
                    success = StringsLoader.fallbackStrings.get("follow_success");
                }
            }
            ToastHelper.Companion.show(success);
            EventStreams.avatarStream.accept(dialog.userId);
            dialog.updateFollowState(true);
        }
    }

    public FollowCallback(AnchorMoreDialog dialog) {
        this.dialog = dialog;
    }
}
