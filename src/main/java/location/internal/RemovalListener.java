/*
 * RemovalBase subtype stored in the registry's listener-removal map.
 */
package location.internal;

import location.RemovalBase;

public final class RemovalListener extends RemovalBase {}
