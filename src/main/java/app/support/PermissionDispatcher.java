/*
 * Static-only logger; the private constructor blocks instances.
 */
package app.support;

import android.content.Context;

import java.util.Arrays;

import app.common.LogBuffer;

/** Notes each runtime-permission request that PermissionHelper sends to the system. */
public final class PermissionDispatcher {
    private PermissionDispatcher() {
    }

    public static void dispatch(Context context, String[] permissions, int requestCode) {
        // Arrays.toString renders the list, e.g. code 7 with permissions "a" and "b" logs "request
        // 7: [a, b]"; a null array prints "null".
        LogBuffer.InstanceHolder.instance.logInfo("PermissionHelper",
                "request " + requestCode + ": " + Arrays.toString(permissions));
    }
}
