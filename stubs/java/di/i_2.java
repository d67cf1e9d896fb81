// Stands in for Firebase Remote Config's value getter (minified di.i_2; firebase-config is not served): only its pattern field (e), which its callers read but do not use; nothing sets it.
package di;

import java.util.regex.Pattern;

public class i_2 {
    public static Pattern e;
}
