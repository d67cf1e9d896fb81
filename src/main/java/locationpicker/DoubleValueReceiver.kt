package locationpicker

/**
 * Callback that takes a single Double.
 */
interface DoubleValueReceiver {
    fun onValueReceived(value: Double)
}
