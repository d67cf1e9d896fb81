/*
 * Declares a single check of whether access is granted for a given context.
 */
package permission.check;

import android.content.Context;

public interface PermissionQuery {
  boolean hasAccess(Context context);
}
