/*
 * Holds a version name exactly as given; toString returns it unchanged, with no parsing.
 */
package com.xiaomi.analytics.common;

/**
 * A dotted version name such as "1.9.3".
 */
public final class Version {
    private final String name;

    public Version(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
