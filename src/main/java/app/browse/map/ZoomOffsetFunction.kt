/*
 * Adds 0.05 to its input, so 1.5 becomes 1.55.
 */
package app.browse.map

class ZoomOffsetFunction : Function1<Float, Float> {
    override fun invoke(value: Float): Float {
        return value + 0.05f
    }
}
