/*
 * Wraps another RequestBody, keeping its content type but reporting an unknown length. On write it
 * collects the delegate's whole output in a buffer before copying it to the sink.
 */
package app.network2

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink

class EncryptedRequestBody : RequestBody {
    @JvmField
    val delegate: RequestBody

    constructor(delegate: RequestBody) {
        this.delegate = delegate
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        // Length is not known in advance
        return -1
    }

    override fun writeTo(sink: BufferedSink) {
        // Create a temp buffer to catch all data
        val buffer = Buffer()
        delegate.writeTo(buffer)
        val bodyBytes = buffer.readByteArray()

        // Write
        sink.write(bodyBytes)
        // The sink is closed here, so nothing can follow this body on it.
        sink.close()
    }
}
