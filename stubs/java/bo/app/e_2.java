// Stands in for an internal task of the old Appboy SDK (minified bo.app.e; com.appboy is not served and Braze 25 names its internals otherwise). Its work is unknown: it does nothing and gives no value.
package bo.app;

public class e_2 {
    public static Object c(e_2 task) {
        return null;
    }
}
