// Stands in for Firebase's library-version component as R8 merged it into the app (minified bi.f; firebase-common names it LibraryVersionComponent): reads a version from a context.
package bi;

public final class f_2 {
    /** Reads a version string from the given object (a Context). */
    public interface a {
        String c(Object obj);
    }
}
