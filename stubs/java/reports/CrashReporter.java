// Stands in for a file of Crashlytics' report payload as R8 merged it into the app (a file name and its contents; Crashlytics is not served).
package reports;

public final class CrashReporter {
    public final String filename;
    public final byte[] contents;

    /** The third argument is the marker of the generated constructor; it is not used. */
    public CrashReporter(String filename, byte[] contents, Object marker) {
        this.filename = filename;
        this.contents = contents;
    }
}
