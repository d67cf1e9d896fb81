/*
 * Builds a uniform draw from a half-open int range on top of three abstract primitives, and
 * supplies a process-wide default whose calls all go to defaultImpl. DefaultRandom serializes
 * through a proxy object whose readResolve returns Default, so deserializing always yields the one
 * shared instance.
 */
package random2

import java.io.Serializable

abstract class BaseRandom {
    abstract fun nextBits(bitCount: Int): Int
    abstract fun nextInt2(): Int
    abstract fun nextIntBelow(until: Int): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        // An empty or reversed range throws IllegalArgumentException.
        require(until > from) { "Random range is empty: [${from}, $until)." }

        val n = until - from

        // A non-positive span means the range overflowed Int; fall back to rejection sampling.
        return if (n <= 0 && n != Int.MIN_VALUE) {
            var rnd: Int
            do {
                rnd = nextInt2()
            } while (!(rnd >= from && rnd < until))

            rnd
        } else {
            val r = when {
                // For a power-of-two span, log2(n) raw bits suffice: n = 8 has 28 leading zeros,
                // so 3 bits give 0..7.
                n and -n == n -> nextBits(31 - n.countLeadingZeroBits())
                else -> {
                    var bits: Int
                    var value: Int
                    do {
                        bits = nextInt2() ushr 1
                        value = bits % n
                    } while (bits - value + (n - 1) < 0)

                    value
                }
            }

            from + r
        }
    }

    class DefaultRandom : BaseRandom(), Serializable {
        override fun nextBits(bitCount: Int): Int =
            defaultImpl.nextBits(bitCount)

        override fun nextInt2(): Int =
            defaultImpl.nextInt2()

        override fun nextIntBelow(until: Int): Int =
            defaultImpl.nextIntBelow(until)

        override fun nextIntRange(from: Int, until: Int): Int =
            defaultImpl.nextIntRange(from, until)

        /**
         * Serialization writes SerializedDefault in place of this instance.
         */
        private fun writeReplace(): Any = SerializedDefault

        object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
        }
    }

    companion object {
        @JvmField
        val defaultImpl: BaseRandom = nl.b_2.a.b()

        @JvmField
        val Default: DefaultRandom = DefaultRandom()
    }
}
