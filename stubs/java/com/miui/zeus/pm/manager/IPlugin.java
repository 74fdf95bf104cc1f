package com.miui.zeus.pm.manager;

/**
 * Stand-in for the ad SDK's plug-in manager: a loaded plug-in.
 */
public interface IPlugin {
    ClassLoader getClassLoader();
}
