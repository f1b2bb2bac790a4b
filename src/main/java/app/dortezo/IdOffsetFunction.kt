package app.dortezo

import kotlin.random.Random

/**
 * Produces a random request code shifted up by 0x10000.
 */
val requestCodeGenerator: () -> Int = {
    Random.nextInt(Int.MAX_VALUE - 0x0001_0000 + 1) + 0x0001_0000
}
