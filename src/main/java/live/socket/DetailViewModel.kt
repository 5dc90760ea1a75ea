/*
 * One method per command, with the command's name, its id and its JSON payload.
 */
package live.socket

import org.json.JSONObject

/** Handles one live socket command; SocketWorker looks handlers up by command name. */
interface DetailViewModel {
    fun onCommand(command: String, commandId: String, data: JSONObject)
}
