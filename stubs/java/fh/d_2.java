// Stands in for Firebase Crashlytics' report persistence (minified fh.d; Crashlytics is not in the build): the charset of its files and the length of the event-name prefix ("event" and a ten-digit counter) that orders them.
package fh;

import java.nio.charset.Charset;

public class d_2 {
    public static final Charset d = Charset.forName("UTF-8");
    public static final int e = 15;
}
