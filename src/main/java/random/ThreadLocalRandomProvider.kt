/*
 * Supplies the calling thread's own ThreadLocalRandom, so threads avoid sharing one Random.
 */
package random

import rng.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
