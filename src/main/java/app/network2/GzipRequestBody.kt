/*
 * Gzip-compresses a delegate body while writing it, keeping its content type. The length is
 * reported as -1 because the compressed size is unknown beforehand.
 */
package app.network2

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(delegate: RequestBody) : RequestBody() {
	@JvmField
	val delegate: RequestBody
	override fun contentType(): MediaType? {
		return delegate.contentType()
	}

	override fun contentLength(): Long {
		return -1
	}

	override fun writeTo(sink: BufferedSink) {
		val body = GzipSink(sink).buffer()
		delegate.writeTo(body)
		// Closing writes the gzip trailer and also closes the underlying sink.
		body.close()
	}

	init {
		this.delegate = delegate
	}
}
