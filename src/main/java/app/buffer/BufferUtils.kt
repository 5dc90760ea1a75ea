/*
 * Finds which Options entry the leading bytes of an okio Buffer match, reading in place without
 * consuming them, and reads one line while dropping a CR before its terminator. selectPrefix walks
 * the buffer's circular segment list from head, alongside a flattened trie of ints, tracking the
 * current segment, offset and limit. readUtf8Line expects byteCount to be the index of the byte
 * that ends the line.
 */
package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

val hexDigitBytes: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    navigatePrefix@ while (true) {
        val scanOrSelect = trie[triePos++]
        // Each trie node starts with a count, then the option index of a prefix ending at this
        // node, or -1.
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            // Kept as the longest prefix matched so far; a later mismatch returns it.
            prefixIndex = possiblePrefixIndex
        }

        // No more input to match against.
        if (s == null) break@navigatePrefix

        val nextStep: Int
        if (scanOrSelect < 0) {
            // A negative count is a run of bytes that must all match in order.
            val trieLimit = scanOrSelect * -1 + triePos
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    // Segments form a ring, so reaching head again means the input is used up;
                    // stopping in the middle of a scan counts as truncated.
                    if (s === head) {
                        if (!scanComplete) break@navigatePrefix
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // A non-negative count is the number of single-byte choices to select from.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex

                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + selectChoiceCount]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }

                triePos++
            }
        }

        // A non-negative step is the matched option index; a negative one is the negated trie
        // offset of the next node.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    return if (selectTruncated) -2 else prefixIndex
}

fun Buffer.readUtf8Line(byteCount: Long): String {
    // Example: for "ab\r\n" with byteCount 3, byte 2 is CR, so "ab" is read and then CR and LF are
    // skipped.
    if (byteCount > 0L && get(byteCount - 1L) == 0x0D.toByte()) {
        val r = readUtf8(byteCount - 1L)
        this.skip(2L)
        return r
    } else {
        val r = readUtf8(byteCount)
        this.skip(1L)
        return r
    }
}
