// Stands in for an internal manager of the old Appboy SDK (minified bo.app.z5; com.appboy is not served and Braze 25 names its internals otherwise). What it does with the event is unknown: its handler does nothing.
package bo.app;

public class z5_2 {
    public static void d(z5_2 manager, u5_2 event) {
    }

    public static void b(z5_2 manager, t5_2 event) {
    }
}
