/*
 * Callback interface that hands one Double value to its implementer.
 */
package locationpicker

interface DoubleValueReceiver {
    fun accept(value: Double)
}
