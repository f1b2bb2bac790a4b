package internal.coroutines

import U6.t0_2
import Z6.e_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * A linked-list segment that packs two counters into one int:
 * the number of pointers to it (upper 16 bits) and the number of cleaned slots (lower 16 bits).
 */
abstract class PointerSegment<S : PointerSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    startingSlot: Int
) : e_2<S>(prev), t0_2 {

    companion object {
        @JvmField
        val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(PointerSegment::class.java, "cleanedAndPointers")
    }

    /**
     * Starts with startingSlot pointers and no cleaned slots; for example, startingSlot 2 gives 2
     * shl 16 = 131072.
     */
    @Volatile
    private var cleanedAndPointers = startingSlot shl 16

    /**
     * True only when no pointers remain, every slot is cleaned and b() is non-null.
     */
    final override fun c(): Boolean =
        cleanedAndPointersUpdater.get(this) == getSlotsPerSegment() && b() != null

    /**
     * Number of slots in this segment. Once every slot is cleaned and no pointer is left,
     * the segment counts as removed.
     * */
    abstract fun getSlotsPerSegment(): Int

    abstract fun clearSlot(index: Int, context: CoroutineContext)

    /**
     * Drops one pointer. Returns true when that leaves the segment fully cleaned with no pointers
     * and b() non-null.
     */
    fun release(): Boolean = cleanedAndPointersUpdater.addAndGet(this, -1 shl 16) == getSlotsPerSegment() && b() != null

    /**
     * d() is called only by the cleaning that brings the packed value to exactly the slot count
     * with no pointers held.
     */
    fun onSlotCleaned() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSlotsPerSegment()) d()
    }

    /**
     * Retries until the compare-and-set wins, or until the segment is found removed.
     */
    fun tryAcquire(): Boolean {
        while (true) {
            val curState = cleanedAndPointersUpdater.get(this)

            // a fully cleaned segment that is still linked can no longer be acquired
            if (curState == getSlotsPerSegment() && b() != null) return false

            // adds one pointer
            if (cleanedAndPointersUpdater.compareAndSet(this, curState, curState + (1 shl 16))) return true
        }
    }
}
