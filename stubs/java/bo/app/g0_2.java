// Stands in for an internal manager of the old Appboy SDK (minified bo.app.g0, here g0_2 as the tree names the SDK's other internals: Braze 25 holds an unrelated bo.app.g0 of its own). What it does with each event is unknown: its handlers do nothing.
package bo.app;

public class g0_2 {
    public static void a(g0_2 manager, b5_2 event) {
    }

    public static void b(g0_2 manager, c5_2 event) {
    }

    public static void c(g0_2 manager, x4_2 event) {
    }

    public static void d(g0_2 manager, l4_2 event) {
    }

    public static void e(g0_2 manager, m4_2 event) {
    }
}
