/*
 * Each click asks the shared WebSocketService instance to connect again, whichever view was
 * clicked.
 */
package app.call.event

import android.view.View
import socket.WebSocketService

/** Button of the "connect_server_fail" dialog that SocketMonitor shows: tries the long connection once more. */
class ReconnectDialogListener : View.OnClickListener {
    override fun onClick(v: View?) {
        WebSocketService.instance.connect()
    }
}
