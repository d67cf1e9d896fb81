/*
 * Contract for Kotlin delegated properties: getValue and setValue operators, typed by owner and
 * value.
 */
package app.delegates

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
