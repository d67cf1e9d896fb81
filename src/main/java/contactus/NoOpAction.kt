/*
 * Zero-argument action that does nothing, for places needing a () -> Unit.
 */
package contactus

object NoOpAction: Function0<Unit> {
    override fun invoke() {
        return
    }
}
