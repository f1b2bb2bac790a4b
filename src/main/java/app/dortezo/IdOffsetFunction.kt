package app.dortezo

import app.random.RandomSource

/**
 * Produces a random request code shifted up by 0x10000.
 */
val requestCodeGenerator: () -> Int = {
    RandomSource.nextValue() + 0x0001_0000
}
