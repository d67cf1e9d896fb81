/*
 * PendingIntentBase subtype stored in the registry's intent-removal map.
 */
package location.internal;

import location.PendingIntentBase;

public final class PendingIntentListener extends PendingIntentBase {}
