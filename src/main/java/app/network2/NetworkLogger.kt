/*
 * Forwards each HttpLoggingInterceptor message to Logger2.network.
 */
package app.network2

import app.common.LogBuffer.Logger2
import okhttp3.logging.HttpLoggingInterceptor

class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger2.network(message)
    }
}
