package data.source

import Z.a_2
import Z.b_2

/**
 * Handler that rethrows the exception it receives instead of producing data.
 */
class ThrowingDataSource<T> : b_2<T> {
    @Throws(a_2::class)
    override fun a(failLoad: a_2): T {
        // The received exception propagates unchanged, so no value of T is ever returned.
        throw failLoad
    }
}
