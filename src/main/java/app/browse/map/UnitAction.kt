/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package app.browse.map

class UnitAction : Function0<Unit> {
    override fun invoke() {
        return Unit
    }
}
