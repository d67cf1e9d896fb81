/*
 * Adds a writable value to a state value that also collects.
 */
package app.flow

interface MutableStateValue<T> : StateValue<T>, FilteringCollector<T> {
    override var value: T
}
