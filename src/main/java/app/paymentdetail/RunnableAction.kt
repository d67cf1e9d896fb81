/*
 * Wraps a Runnable as a zero-argument function; null throws on invoke.
 */
package app.paymentdetail

class RunnableAction(val runnable: Runnable?) : Function0<Unit> {
    override fun invoke() {
        runnable!!.run()
    }
}
