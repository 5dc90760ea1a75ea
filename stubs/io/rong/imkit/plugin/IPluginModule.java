// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.IPluginModule (SDK not served): one entry of
// the input bar's plugin board.
package io.rong.imkit.plugin;

import android.content.Context;

public interface IPluginModule {
    /**
     * Declares only the title; IMKit's IPluginModule also asks for the icon, the click handling
     * and activity results.
     */
    String obtainTitle(Context context);
}
