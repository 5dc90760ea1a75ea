/*
 * Single-method Java interface, so Kotlin callers can pass a lambda for it.
 */
package app.socket;

import org.json.JSONObject;

/** Handles one command of the long connection: its name, its command id and its data. */
public interface SocketEventListener {
    void onEvent(String event, String id, JSONObject object);
}
