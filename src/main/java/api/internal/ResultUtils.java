/*
 * Empty final class with no members.
 */
package api.internal;

public final class ResultUtils {
}
