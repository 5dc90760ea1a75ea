/*
 * Holds the audio and camera permission names that are requested together, and a callback that
 * reports whether they were granted or denied.
 */
package app.account.util;

import org.jetbrains.annotations.NotNull;

public final class PermissionList {
    @NotNull
    public static String[] audioAndCameraPermissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
