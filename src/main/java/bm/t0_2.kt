/*
 * A stateless forward to DeviceUtils.usesMiles; @JvmStatic lets Java call t0_2.f() directly.
 */
package bm

import utils.DeviceUtils

/** Device settings helper under its minified name: f() tells whether distances are in miles. */
object t0_2 {
    @JvmStatic
    fun f(): Boolean = DeviceUtils.usesMiles()
}
