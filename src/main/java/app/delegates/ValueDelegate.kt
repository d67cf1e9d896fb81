/*
 * Keeps a property's value in a field. Each assignment through the delegate replaces that value
 * and then calls onValueChanged with the old and new values, even when the two are equal.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ValueDelegate<V>(var value: V) : PropertyDelegate<Any?, V> {
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        this.value = value
        val newValue = this.value
        onValueChanged(property, oldValue, newValue)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    // Called after the stored value has been replaced.
    abstract fun onValueChanged(property: KProperty<*>, oldValue: V, newValue: V)
}
