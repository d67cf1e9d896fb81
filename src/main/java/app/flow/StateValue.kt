/*
 * Lets readers take the current value directly without collecting the flow.
 */
package app.flow

/** A flow that always holds a current [value]. */
interface StateValue<T> : Flow<T> {
    val value: T
}
