/*
 * Encodes byte arrays as Base64 text. The caller passes BASE64 or BASE64_URL as the map, and each
 * 6-bit value is used as an index into it.
 */
package buffer

object Base64 {

    @JvmField
    val BASE64 = ByteString.encodeUtf8(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "abcdefghijklmnopqrstuvwxyz" + "0123456789" + "+/"
    ).data


    @JvmField
    val BASE64_URL = ByteString.encodeUtf8(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "abcdefghijklmnopqrstuvwxyz" + "0123456789" + "-_"
    ).data


    @JvmStatic
    fun ByteArray.encodeBase64(map: ByteArray): String {
        // Each started group of three bytes yields four characters, padding included: 5 bytes give
        // (5+2)/3*4 = 8 characters.
        val base64 = ByteArray((this.size + 2) / 3 * 4)
        // Length covered by whole 3-byte groups; for 5 bytes, end is 3 and the last two bytes go
        // to the tail.
        val end = this.size - this.size % 3

        var i = 0
        var j = 0

        val NULL: Byte = '='.code.toByte()


        while (i < end) {

            val byte0 = this[i++].toInt()
            val byte1 = this[i++].toInt()
            val byte2 = this[i++].toInt()


            base64[j++] = map[(byte0 and 0xff shr 2).toInt()]//当前字节
            base64[j++] = map[(byte0 and 0x03 shl 4 or (byte1 and 0xff shr 4)).toInt()]//下一个字节的高4位+当前字节的低2位
            base64[j++] = map[(byte1 and 0x0f shl 2 or (byte2 and 0xff shr 6)).toInt()]
            base64[j++] = map[(byte2 and 0x3f).toInt()]
        }
        val remaining = this.size - end //检查是否还有剩余的字节待编码。如果是0 则没有剩余 如果是一个或者两个的话 则有剩余
        if (remaining == 1) {
            val byte0 = this[i].toInt()
            base64[j++] = map[(byte0 and 0xff shr 2).toInt()]
            base64[j++] = map[(byte0 and 0x03 shl 4).toInt()]
            // A single leftover byte fills two characters and two '=' pads, so a 4-byte input ends
            // with two pads.
            base64[j++] = NULL
            base64[j] = NULL
        } else if (remaining == 2) {
            val byte0 = this[i++].toInt()
            val byte1 = this[i].toInt()
            base64[j++] = map[(byte0 and 0xff shr 2)]
            base64[j++] = map[(byte0 and 0x03 shl 4) or (byte1 and 0xff shr 4)]
            base64[j++] = map[byte1 and 0x0f shl 2]
            base64[j] = NULL
        }

        return String(base64)
    }
}
