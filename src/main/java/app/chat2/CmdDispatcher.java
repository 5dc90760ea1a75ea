/*
 * Keeps one map, shared across the process, from command string to socket event listener.
 * ReceiveMessageListener looks up handlers here by an incoming command's name.
 */
package app.chat2;

import app.call.event.ChatEventDispatcher;

import app.socket.SocketEventListener;

import java.util.concurrent.ConcurrentHashMap;

public final class CmdDispatcher
{
    /**
     * Registering the same command twice replaces the earlier handler.
     */
    public ConcurrentHashMap<String, SocketEventListener> handlers;

    public CmdDispatcher() {
        handlers = new ConcurrentHashMap<>();
    }

    public final void registerHandler(String command, ChatEventDispatcher chatEventDispatcher) {
        handlers.put(command, chatEventDispatcher);
    }

    public static final class DispatcherHolder {
        public static CmdDispatcher instance = new CmdDispatcher();
    }
}
