/*
 * Fragments extend it and set callback before they make a request. The override filters the
 * system's answer and fires callback once, only when every permission was granted.
 */
package media;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.permission.PermissionCallback;

/**
 * A fragment that can ask for runtime permissions through PermissionHelper: the callback set there
 * hears when the system answers with every permission granted.
 */
public class PermissionFragment extends Fragment {
    public PermissionCallback callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10086 is handled. An empty result, or one with any denial, returns
        // early and leaves callback set for a later try.
        if (requestCode != 10086 || callback == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        PermissionCallback granted = callback;
        // The field is cleared before the call, so a repeated answer finds null and returns
        // without firing the callback again.
        callback = null;
        granted.onAllGranted();
    }
}
