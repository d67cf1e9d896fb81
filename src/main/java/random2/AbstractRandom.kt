/*
 * Adapts a java.util.Random supplied by subclasses to BaseRandom's three primitive draws.
 */
package random2

import java.util.Random

abstract class AbstractRandom : BaseRandom() {
    abstract fun getRandom(): Random

    /**
     * Keeps the top bitCount bits; the mask forces 0 when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt2(): Int = getRandom().nextInt()

    override fun nextIntBelow(until: Int): Int =
        getRandom().nextInt(until)
}
