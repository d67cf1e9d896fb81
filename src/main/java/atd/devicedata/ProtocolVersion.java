/*
 * Lists the device data formats with their version strings, such as "1.4" for V1_4. Every version
 * reports itself supported, and getVersions returns them in declaration order.
 */
package atd.devicedata;

import java.util.Arrays;
import java.util.List;

/** Versions of the device data format that DeviceDataCollector builds. */
public enum ProtocolVersion {
    V1_1("1.1"),
    V1_4("1.4");

    private final String value;

    ProtocolVersion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isSupported() {
        return true;
    }

    public static List<ProtocolVersion> getVersions() {
        return Arrays.asList(values());
    }
}
