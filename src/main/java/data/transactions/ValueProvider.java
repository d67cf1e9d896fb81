/*
 * Single-method contract for an object that returns a value on demand. It is implemented by
 * AlertDialogBuilder and VersionProvider.
 */
package data.transactions;

public interface ValueProvider {
    Object getValue();
}
