// Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule (SDK not served): the module
// registered by default, offering the image plugin.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> modules = new ArrayList<>();
        // Only the image plugin; IMKit's module also offers a file plugin.
        modules.add(new ImagePlugin());
        return modules;
    }
}
