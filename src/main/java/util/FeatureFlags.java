/*
 * Reads on/off switches from RemoteConfig's shared instance.
 */
package util;

import app.config.RemoteConfig;

/** Feature switches the server hands out in the remote config (1 on, 0 off). */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Whether user levels show (level borders and icons on avatars); off until the config turns it on. */
    public static boolean isLevelEnabled() {
        // Any value but 1, including other numbers, reads as off.
        return RemoteConfig.Holder.instance.getInt(0, "level_open") == 1;
    }
}
