/*
 * Raises a zoom value by 0.05, for example from 1.45 to 1.5.
 */
package app.browse.map

object ZoomIncrement : (Float) -> Float {
    override fun invoke(p1: Float): Float {
        return p1 + 0.05f
    }
}
