// Stands in for the Facebook SDK's codeless session check (internal to facebook-core 12.0.1); the analytics back end is not rebuilt: nothing is sent.
package app.flush;

public final class SessionManager {
    private SessionManager() {
    }

    public static void checkSession(String appId) {
    }
}
