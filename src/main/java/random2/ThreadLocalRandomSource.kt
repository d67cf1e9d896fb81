/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first draw.
 */
package random2

import java.util.Random

class ThreadLocalRandomSource : AbstractRandom() {
    val implStorage = RandomStorage()

    override fun getRandom(): Random = implStorage.get()

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
