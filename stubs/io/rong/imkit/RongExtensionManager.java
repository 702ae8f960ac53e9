/*
 * Stand-in for the RongCloud IM SDK (io.rong): the modules of the chat input bar and its quick phrases, kept here.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private final List<String> phrases = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    /** The quick phrases offered in the input bar. */
    public synchronized List<String> getPhrasesList() {
        return phrases;
    }

    public synchronized void addPhraseList(List<String> list) {
        phrases.clear();
        if (list != null) {
            phrases.addAll(list);
        }
    }
}
