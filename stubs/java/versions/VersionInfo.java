// Stands in for Firebase's library-version component as one R8-merged copy names it (firebase-common calls its extractor's method extract): reads a version from a context.
package versions;

public final class VersionInfo {
    /** Reads a version string from the given object (a Context). */
    public interface Extractor {
        String getMinSdkString(Object context);
    }
}
