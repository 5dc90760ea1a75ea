// Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule (SDK not served): a module that adds
// plugins to the conversation input bar.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Only plugins here; IMKit's interface has more callbacks.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
