/*
 * Each run() disconnects the socket given at construction, on whatever thread executes it.
 */
package app.socket.client

import io.socket.client.Socket

/** Shuts a live room's long connection, off the caller's thread. */
class SocketTask(private val socket: Socket) : Runnable {
    override fun run() {
        socket.disconnect()
    }
}
