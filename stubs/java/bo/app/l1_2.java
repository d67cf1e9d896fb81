// Stands in for an internal logger of the old Appboy SDK (minified bo.app.l1; com.appboy is not served and Braze 25 names its internals otherwise): it logs the failures handed to it.
package bo.app;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class l1_2 {
    public static void a(Exception exception) {
        Log.w("Appboy", "Task failed", exception);
    }

    public static void b(Exception exception) {
        Log.w("Appboy", "Task failed", exception);
    }

    public static void b(Context context, List entries, Void unused) {
    }
}
