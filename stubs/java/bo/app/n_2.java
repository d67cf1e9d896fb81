// Stands in for an internal manager of the old Appboy SDK (minified bo.app.n; com.appboy is not served and Braze 25 names its internals otherwise). What it does with the event is unknown: its handler does nothing.
package bo.app;

public class n_2 {
    public static void a(n_2 manager, y4_2 event) {
    }
}
