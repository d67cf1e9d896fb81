// Stands in for Firebase Remote Config's settings (minified ci.c_2; firebase-config is not served): the fetch timeout (a_4) and the minimum fetch interval (b), in seconds.
package ci;

public class c_2 {
    public final long a_4;
    public final long b;

    public c_2(long fetchTimeoutSeconds, long minimumFetchIntervalSeconds) {
        this.a_4 = fetchTimeoutSeconds;
        this.b = minimumFetchIntervalSeconds;
    }
}
