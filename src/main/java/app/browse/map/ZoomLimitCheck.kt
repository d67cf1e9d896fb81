/*
 * True while a zoom value is at most 1.5: 1.5 passes, 1.55 fails.
 */
package app.browse.map

object ZoomLimitCheck : (Float) -> Boolean {
    override fun invoke(p1: Float): Boolean {
        return (p1 <= 1.5f)
    }
}
