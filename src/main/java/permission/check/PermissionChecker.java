/*
 * Declares permission checks for a single name, for all names in a collection or for any of them,
 * and combines these with the three interfaces it extends.
 */
package permission.check;

import android.content.Context;

import java.util.Collection;

public interface PermissionChecker extends PermissionQuery, ApiErrorException, DiscoverFilter {
  boolean hasPermission(Context context, String permission);

  boolean hasAllPermissions(Context context, Collection<String> permissions);

  boolean hasAnyPermission(Context context, Collection<String> permissions);
}
