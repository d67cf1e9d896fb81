/*
 * True for values at most 1.5: 1.5 passes, 1.51 fails.
 */
package app.browse.map

class ZoomThresholdPredicate : Function1<Float, Boolean> {
    override fun invoke(value: Float): Boolean {
        return value <= 1.5f
    }
}
