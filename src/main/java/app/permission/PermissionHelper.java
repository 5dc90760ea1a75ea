/*
 * Checks and requests Android runtime permissions. requestPermissions keeps only the names not yet
 * granted. It then either calls onAllGranted at once, or stores the callback on the
 * PermissionFragment and asks the platform through that fragment. hasMediaPermission maps a small
 * media code to the right permissions for the running API level, and hasAllPermissions does the
 * actual grant checks. getInstance lazily creates a shared instance, though the other methods are
 * static.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import app.guard.ChatSafetyUtils;
import androidx.core.app.ActivityCompat;
import media.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {
    public static PermissionHelper instance = null;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null, and the
     * second check stops two racing callers from each creating one.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public static void requestPermissions(
            final Fragment fragment,
            final String[] permissions,
            final PermissionCallback callback
    ) {
        final List<String[]> requestGroup = new ArrayList<>();
        requestGroup.add(permissions);
        // When the activity is reported dead or the fragment is not a PermissionFragment, nothing
        // happens and the callback is never invoked.
        if (!ChatSafetyUtils.INSTANCE.isActivityDead(fragment.getActivity()) && fragment instanceof PermissionFragment) {
            final FragmentActivity context = fragment.getActivity();
            // Duplicate names in the input are kept, since every ungranted entry is appended.
            final List<String> pending = new ArrayList<>();
            for (final String[] permissionGroup : requestGroup) {
                for (final String permission : permissionGroup) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        pending.add(permission);
                    }
                }
            }
            // The callback is stored on the fragment before the request is made; the platform's
            // result comes back with request code 10086.
            if (pending.size() > 0) {
                ((PermissionFragment) fragment).callback = callback;
                String[] permArray = new String[pending.size()];
                pending.toArray(permArray);
                fragment.requestPermissions(permArray, 10086);
            } else {
                callback.onAllGranted();
            }
        }
    }

    public static boolean hasMediaPermission(int permission, Context context) {
        // Example: on API 34, code 1 checks only READ_MEDIA_IMAGES, while code 0 or 5 needs both
        // images and video granted; below API 33 every code checks READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            if (permission == 1) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            }
            if (permission == 2) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
            }
            if (permission == 3) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_AUDIO});
            }
            return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES}) &&
                    hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
        }
        return hasAllPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Returns false at the first ungranted permission, and a null or empty array yields true.
     * Checks go through the application context, so context must not be null.
     */
    public static boolean hasAllPermissions(final Context context, final String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



}
