package data.source

import Z.a_2
import Z.b_2
import java.io.IOException

/**
 * Handler that produces data from the received exception through a provider function.
 */
class FunctionDataSource<T>(
    @JvmField val producer: (a_2) -> T
) : b_2<T> {
    @Throws(IOException::class)
    override fun a(failLoad: a_2): T {
        // Whatever producer returns or throws becomes the result of this call.
        return producer(failLoad)
    }
}
