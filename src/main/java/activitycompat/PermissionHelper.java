/*
 * A subclass that exposes ActivityCompat's static permission methods; the protected constructor
 * blocks plain instantiation.
 */
package activitycompat;

import androidx.core.app.ActivityCompat;

/** androidx ActivityCompat's permission calls under the name the download listener uses. */
public class PermissionHelper extends ActivityCompat {

    protected PermissionHelper() {
    }
}
