// Stands in for an internal helper of the old Appboy SDK (minified bo.app.a6; com.appboy is not served and Braze 25 names its internals otherwise). How it orders its entries is unknown: it keeps them in their given order.
package bo.app;

public class a6_2 {
    public static int a(v2_2 first, v2_2 second) {
        return 0;
    }
}
