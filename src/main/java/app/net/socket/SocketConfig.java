/*
 * Channel configuration that also reports a ready flag.
 */
package app.net.socket;

import channel.ChannelConfig;

public interface SocketConfig extends ChannelConfig {

	boolean isReady();
}
