// Stands in for an internal manager of the old Appboy SDK (minified bo.app.f; com.appboy is not served and Braze 25 names its internals otherwise). What it does with the event is unknown: its handler does nothing.
package bo.app;

public class f_2 {
    public static void a(f_2 manager, d2_2 argument, n0_2 event) {
    }
}
