package com.miui.zeus.pm.manager;

/**
 * Stand-in for the ad SDK's plug-in manager. No plug-in is downloaded: every plug-in "loads" from
 * the app's own class loader, where the stand-in plug-in classes live.
 */
public final class PluginFactory {
    private static final PluginManager MANAGER = new PluginManager();

    public static PluginManager getPluginManager() {
        return MANAGER;
    }

    public static final class PluginManager {
        /** Returns the plug-in named by the update info, or null for none. */
        public IPlugin loadPluginBlocked(String updateInfo) {
            if (updateInfo == null) {
                return null;
            }
            return new IPlugin() {
                @Override
                public ClassLoader getClassLoader() {
                    return PluginFactory.class.getClassLoader();
                }
            };
        }
    }
}
