/*
 * Channel type that owns a SocketChannelConfig; it adds no members to Channel.
 */
package app.net.socket;

import channel.Channel;

public interface SocketChannelParent extends Channel
{
}
