// Stands in for Firebase Remote Config's file client (minified di.j_2; firebase-config is not served): the context (a) and the name of its file (b).
package di;

import android.content.Context;

public class j_2 {
    public final Context a;
    public final String b;

    public j_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
