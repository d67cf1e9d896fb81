/*
 * Exposes RxJava's shared I/O scheduler as a static field.
 */
package fl

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** R8's name for RxJava's Schedulers: a_4 is the I/O scheduler. */
object a {
    @JvmField
    val a_4: Scheduler = Schedulers.io()
}
