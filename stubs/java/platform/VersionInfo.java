// Stands in for Firebase's library-version component as one R8-merged copy names it (firebase-common calls its extractor's method extract): reads a platform value from a context.
package platform;

public final class VersionInfo {
    /** Reads a platform value (the device type) from the given object (a Context). */
    public interface Extractor {
        String getDeviceType(Object context);
    }
}
