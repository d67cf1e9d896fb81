/*
 * Provides a Kotlin Random whose calls go to the calling thread's ThreadLocalRandom, so each
 * thread draws from its own generator; the suppressions let it extend the internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
