/*
 * A callback that does nothing, for callers that need an action.
 */
package app.browse.map

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
