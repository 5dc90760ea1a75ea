// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.ImagePlugin (SDK not served): the image entry
// of the plugin board.
package io.rong.imkit.plugin;

import android.content.Context;

public class ImagePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        // A fixed English title; IMKit's ImagePlugin takes its title from a string resource.
        return "Image";
    }
}
