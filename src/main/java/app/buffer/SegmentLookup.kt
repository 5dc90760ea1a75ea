package app.buffer

import okio.SegmentedByteString

/**
 * directory holds cumulative segment end offsets, so searching for pos + 1 finds the first segment
 * ending after pos; with ends 4 and 10, pos 4 gives index 1.
 */
fun SegmentedByteString.findSegmentIndex(pos: Int): Int {
    val directory = this.directory
    val key = pos + 1
    val size = this.segments.size
    var low = 0
    var high = size - 1
    
    while (low <= high) {
        val mid = (low + high) ushr 1
        val value = directory[mid]
        if (value < key) {
            low = mid + 1
        } else if (value > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // No exact match: the insertion point is the segment that holds pos.
    return low
}
