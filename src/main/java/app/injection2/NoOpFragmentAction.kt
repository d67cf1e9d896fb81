/*
 * A no-argument action whose only effect is throwing if its held fragment is null.
 */
package app.injection2

import java.util.Objects

class NoOpFragmentAction(
    private val fr: LandingFragment,
) : Function0<Unit> {
    override fun invoke() {
        val fr = fr
        Objects.requireNonNull(fr)
    }
}
