// Stands in for an internal manager of the old Appboy SDK (minified bo.app.a1; com.appboy is not served and Braze 25 names its internals otherwise). What it does with each event is unknown: its handlers do nothing.
package bo.app;

public class a1_2 {
    public static void b(a1_2 manager, k1_2 event) {
    }

    public static void g(a1_2 manager, g6_2 event) {
    }

    public static void i(a1_2 manager, y4_2 event) {
    }

    public static void k(a1_2 manager, u4_2 event) {
    }

    public static void m(a1_2 manager, z2_2 event) {
    }

    public static void a(a1_2 manager, q0_2 event) {
    }

    public static void c(a1_2 manager, o0_2 event) {
    }

    public static void d(a1_2 manager, g3_2 event) {
    }

    public static void e(a1_2 manager, e6_2 event) {
    }

    public static void j(a1_2 manager, v5_2 event) {
    }

    public static void l(a1_2 manager, a5_2 event) {
    }

    public static void n(a1_2 manager, x5_2 event) {
    }
}
