/*
 * Shared singleton whose getValue returns the chained lookup's result unchanged.
 * AlertDialogBuilder's getValue casts its result to int instead.
 */
package data.transactions;

import rd.q9_2;

public final class VersionProvider implements ValueProvider {
	public static final VersionProvider INSTANCE = new VersionProvider();

	@Override
	public Object getValue() {
		ConfigKey key = ConfigKeys.DEFAULT_KEY;
		return q9_2.b.e().g();
	}
}
