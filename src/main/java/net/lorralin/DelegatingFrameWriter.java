/*
 * Forwards each FrameWriter call it defines, unchanged, to a wrapped ConnectionEncoder and returns
 * that writer's result. configuration, writeGoAway, writeSettings and writeSettingsAck are final.
 * close, writePing and writeWindowUpdate stay overridable, so a subclass can intercept them before
 * delegating.
 */
package net.lorralin;

import buffer.ByteBuf;
import channel.ChannelFuture;
import channel.ChannelHandlerContext;
import channel.ChannelPromise;

public class DelegatingFrameWriter implements FrameWriter {

    /**
     * The encoder given to the constructor, held as a FrameWriter; every call ends here.
     */
    public final FrameWriter delegate;

    public DelegatingFrameWriter(ConnectionEncoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FrameWriter.Configuration configuration() {
        return delegate.configuration();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public final ChannelFuture writeGoAway(ChannelHandlerContext ctx, int streamId, long errorCode, ByteBuf debugData, ChannelPromise promise) {
        return delegate.writeGoAway(ctx, streamId, errorCode, debugData, promise);
    }

    @Override
    public final ChannelFuture writeSettings(ChannelHandlerContext ctx, Http2Settings settings, ChannelPromise promise) {
        return delegate.writeSettings(ctx, settings, promise);
    }

    @Override
    public final ChannelFuture writeSettingsAck(ChannelHandlerContext ctx, ChannelPromise promise) {
        return delegate.writeSettingsAck(ctx, promise);
    }

    @Override
    public ChannelFuture writePing(ChannelHandlerContext ctx, boolean ack, long data, ChannelPromise promise) {
        // Not final, so a subclass may change ping handling while still reaching the delegate.
        return delegate.writePing(ctx, ack, data, promise);
    }

    @Override
    public ChannelFuture writeWindowUpdate(ChannelHandlerContext ctx, int streamId, int windowSizeIncrement, ChannelPromise promise) {
        return delegate.writeWindowUpdate(ctx, streamId, windowSizeIncrement, promise);
    }
}
