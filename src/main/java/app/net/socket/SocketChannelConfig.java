/*
 * Channel configuration bound to one java.net.Socket. setOption and getOption map each known
 * ChannelOption straight onto the socket's setter or getter, wrapping SocketException in the
 * unchecked ChannelIoException, and pass any other option to BaseChannelConfig. READY is the one
 * known option held in this object instead of on the socket, in a volatile flag read through
 * isReady. Construction rejects a null socket and, when the global NetFlags.tcpNoDelay switch is
 * on, tries to turn off Nagle's algorithm, ignoring any failure. Apart from setAutoRead, the final
 * setters only call the base class.
 */
package app.net.socket;

import java.net.Socket;
import java.net.SocketException;

import netconfig.NetFlags;

import buffer.BufAllocator;

import channel.BaseChannelConfig;
import channel.ChannelIoException;
import channel.ChannelOption;
import channel.MessageSizeEstimator;
import channel.RecvBufAllocator;
import channel.WriteWaterMark;

import nio.SocketTransport;

public class SocketChannelConfig extends BaseChannelConfig implements SocketConfig
{

	public final Socket socket;
    /**
     * Changed only through the READY option; volatile, so a value written on one thread is seen by
     * isReady on another.
     */
    public volatile boolean ready;
	
	public SocketChannelConfig(SocketChannelParent channel, Socket javaSocket) {
		super(channel);
		// A null socket fails here at once, not on the first option access.
		if (javaSocket == null) {
			throw new NullPointerException("javaSocket");
		}
		this.socket = javaSocket;
		//关闭Nagle算法，缩短消息达到时间
		if ( NetFlags.tcpNoDelay ) {
			// The inner catch turns SocketException into ChannelIoException and the outer catch
			// discards it, so construction still succeeds on a socket that refuses TCP_NODELAY.
			try {
				try {
					socket.setTcpNoDelay(true);
				} catch (SocketException e) {
					throw new ChannelIoException(e);
				}
			}catch (Exception e) {
			}
		}
	}

	@Override
	public <T> boolean setOption(ChannelOption<T> option, T value) {
		// validate is called before any branch, so every option passes through it, including those
		// handed to the base class.
		validate(option, value);

		if (option == ChannelOption.RCVBUF) {
			// Each cast assumes the value's runtime type matches the option (Integer here); a
			// mismatch throws ClassCastException.
			int v = (Integer) value;
			try {
				socket.setReceiveBufferSize(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		}else if (option == ChannelOption.SNDBUF)
		{
			int v = (Integer) value;
			// This branch casts the config to SocketTransport.TransportConfig, so SNDBUF works
			// only when the instance is that subtype; otherwise it throws ClassCastException.
			SocketTransport.TransportConfig config = (SocketTransport.TransportConfig) this;
			try {
				config.socket.setSendBufferSize(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
			int sendBufferSize;
			try {
				// The size is read back because the socket treats the request as a hint; the
				// derived limit uses the size actually applied.
				sendBufferSize = config.socket.getSendBufferSize();
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
			// The gathering-write cap is twice the real send buffer, so 65536 gives 131072. The
			// positive check skips the update on zero or on overflow; for example, 1073741824
			// shifted left becomes Integer.MIN_VALUE.
			int doubled = sendBufferSize << 1;
			if (doubled > 0) {
				config.maxBytesPerGatheringWrite = doubled;
			}
		}
		else if (option == ChannelOption.TCP_NODELAY) {
			boolean v = (Boolean) value;
			try {
				socket.setTcpNoDelay(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.KEEPALIVE) {
			boolean v = (Boolean) value;
			try {
				socket.setKeepAlive(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.REUSEADDR) {
			boolean v = (Boolean) value;
			try {
				socket.setReuseAddress(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.SO_LINGER) {
			int v = (Integer) value;
			try {
				// A negative value turns SO_LINGER off. Zero or more turns it on with that timeout
				// in seconds.
				if (v < 0) {
					socket.setSoLinger(false, 0);
				} else {
					socket.setSoLinger(true, v);
				}
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.IP_TOS) {
			int v = (Integer) value;
			try {
				// setTrafficClass accepts only 0 to 255 and throws IllegalArgumentException
				// outside that range; the network may ignore the value.
				socket.setTrafficClass(v);
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.READY) {
			// READY changes no socket state and only sets the local flag.
			this.ready = (Boolean) value;
		}
		else {
			// Unmatched options go to the base class, and its result is returned unchanged.
			return super.setOption(option, value);
		}

		// Every option handled above reports success.
		return true;
	}

	@Override
	public <T> T getOption(ChannelOption<T> option) {
		// Each branch reads the live socket value, so it reflects what the socket applied, not
		// necessarily what setOption was given.
		if (option == ChannelOption.RCVBUF) {
			try {
				return (T) Integer.valueOf(socket.getReceiveBufferSize());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.SNDBUF) {
			try {
				return (T) Integer.valueOf(socket.getSendBufferSize());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.TCP_NODELAY) {
			try {
				return (T) Boolean.valueOf(socket.getTcpNoDelay());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.KEEPALIVE) {
			try {
				return (T) Boolean.valueOf(socket.getKeepAlive());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.REUSEADDR) {
			try {
				return (T) Boolean.valueOf(socket.getReuseAddress());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.SO_LINGER) {
			try {
				// The socket reports -1 while lingering is off, so any negative value set earlier
				// reads back as -1.
				return (T) Integer.valueOf(socket.getSoLinger());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		} else if (option == ChannelOption.IP_TOS) {
			try {
				return (T) Integer.valueOf(socket.getTrafficClass());
			} catch (SocketException e) {
				throw new ChannelIoException(e);
			}
		}
		else if (option == ChannelOption.READY) {
			// READY is answered from the local flag, not from the socket.
			return (T) Boolean.valueOf(isReady());
		}
		return super.getOption(option);
	}

	@Override
	public final boolean isReady() {
		return ready;
	}

	@Override
	public final void setAllocator(BufAllocator allocator)
	{
		super.setAllocator(allocator);
	}

	@Override
	public final void setAutoRead(boolean autoRead)
	{
		// Unlike the other setters, this one writes the inherited field directly and does not call
		// the base setter.
		this.autoRead = autoRead;
	}

	@Override
	public final void setAutoClose(boolean autoClose)
	{
		super.setAutoClose(autoClose);
	}

	@Override
	public final void setWriteSpinCount(int writeSpinCount)
	{
		super.setWriteSpinCount(writeSpinCount);
	}

	@Override
	@Deprecated
	public final void setConnectTimeoutMillis(int connectTimeoutMillis)
	{
		super.setConnectTimeoutMillis(connectTimeoutMillis);
	}

	@Override
	public final void setRecvByteBufAllocator(RecvBufAllocator allocator)
	{
		super.setRecvByteBufAllocator(allocator);
	}

	@Override
	public final void setWriteBufferWaterMark(WriteWaterMark writeBufferLowWaterMark)
	{
		super.setWriteBufferWaterMark(writeBufferLowWaterMark);
	}

	@Override
	public final void setMaxMessagesPerRead(int maxMessagesPerRead)
	{
		super.setMaxMessagesPerRead(maxMessagesPerRead);
	}

	@Override
	public final void setWriteBufferHighWaterMark(int writeBufferHighWaterMark)
	{
		super.setWriteBufferHighWaterMark(writeBufferHighWaterMark);
	}

	@Override
	public final void setMessageSizeEstimator(MessageSizeEstimator estimator)
	{
		super.setMessageSizeEstimator(estimator);
	}

	@Override
	public final void setWriteBufferLowWaterMark(int writeBufferLowWaterMark)
	{
		super.setWriteBufferLowWaterMark(writeBufferLowWaterMark);
	}
}
