/*
 * Each constant carries its version string, which c() returns. a() collects the strings in
 * declaration order, giving ["2.1.0", "2.2.0"].
 */
package com.adyen.threeds2.internal;

import java.util.ArrayList;
import java.util.List;

/** The 3-D Secure protocol versions the challenge code accepts. */
public enum d_2 {
    V2_1_0("2.1.0"),
    V2_2_0("2.2.0");

    private final String version;

    d_2(String version) {
        this.version = version;
    }

    /** The version string, such as "2.1.0". */
    public String c() {
        return version;
    }

    /** All version strings. */
    public static List<String> a() {
        // A new list is built on each call, so a caller can change it without affecting the enum.
        List<String> versions = new ArrayList<>();
        for (d_2 value : values()) {
            versions.add(value.version);
        }
        return versions;
    }
}
