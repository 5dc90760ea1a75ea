/*
 * Pools Segment objects in lock-free stacks, one per hash bucket, with the bucket picked from the
 * thread id. The head segment's limit stores the bucket's byte count, and EMPTY in a bucket means
 * a take currently holds it.
 */
package buffer

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    @JvmField
    val EMPTY: Segment = Segment(ByteArray(0), 0, 0, false, false)
    private val MAX_SIZE = 65536
    @JvmField
    val HASH_BUCKET_COUNT = (Runtime.getRuntime()
        .availableProcessors() * 2 - 1)
        .takeHighestOneBit()
    @JvmField
    val hashBuckets: Array<AtomicReference<Segment?>> =
        Array(HASH_BUCKET_COUNT) { AtomicReference() }

    @JvmStatic
    fun take(): Segment {
        val index = (Thread.currentThread().id and
                (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        val hashBucket = hashBuckets[index]
        // Swapping in EMPTY claims the bucket. Each branch restores it, except when EMPTY was
        // found, because another take still holds it.
        val first: Segment? = hashBucket.getAndSet(EMPTY)
        when (first) {
            EMPTY -> {
                return Segment()
            }
            null -> {
                hashBucket.set(null)
                return Segment()
            }
            else -> {
                hashBucket.set(first.next)
                first.next = null
                first.limit = 0
                return first
            }
        }
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) {
            return
        }
        val index = (Thread.currentThread().id and
                (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        val hashBucket = hashBuckets[index]
        val first = hashBucket.get()
        if (first === EMPTY) {
            return
        }
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) {
            return
        }
        segment.next = first
        segment.pos = 0
        // Adds 8192 to the count, so a bucket stops growing once eight segments bring it to 65536.
        segment.limit = firstLimit + 8192
        while (true) {

            if (hashBucket.compareAndSet(first, segment)) {
                return
            }
            if (hashBucket.get() !== first) {
                segment.next = null
                return
            }
        }
    }
}
