// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtensionManager (SDK not served): the registered
// extension modules, starting with the default one.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> extensionModules = new CopyOnWriteArrayList<>();

    private RongExtensionManager() {
        extensionModules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public List<IExtensionModule> getExtensionModules() {
        return extensionModules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !extensionModules.contains(module)) {
            extensionModules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        extensionModules.remove(module);
    }
}
