/*
 * Implemented by callers of PermissionHelper that wait for every permission to be granted.
 */
package app.permission;

/** Told when every permission asked through PermissionHelper is granted. */
public interface PermissionCallback {
    void onAllGranted();
}
