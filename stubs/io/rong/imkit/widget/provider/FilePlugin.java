// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.FilePlugin (SDK not served): the file
// entry of the plugin board.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "File";
    }
}
