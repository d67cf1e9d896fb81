/*
 * A shared action that does nothing, for callbacks needing one.
 */
package app.rating

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
