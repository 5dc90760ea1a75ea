/*
 * Wraps a frame writer with logging: each write method first reports its arguments to the
 * FrameLogger, then returns the wrapped writer's future for the same call. configuration and close
 * are forwarded without any log entry. Because logging comes first, an entry appears even when the
 * wrapped write then fails or throws.
 */
package net.lorralin;

import buffer.ByteBuf;
import channel.ChannelFuture;
import channel.ChannelHandlerContext;
import channel.ChannelPromise;

// Logs every frame before handing it to the wrapped writer; direction code 2 is passed to the logger for each frame.
public final class LoggingFrameWriter implements FrameWriter {

    /**
     * Does every actual write; typed as a FrameWriter although the constructor takes a
     * DefaultFrameWriter.
     */
    public final FrameWriter delegate;

    /**
     * Receives each frame's details; its logger and level are also read directly for the settings
     * ack.
     */
    public final FrameLogger frameLogger;

    public LoggingFrameWriter(DefaultFrameWriter writer, FrameLogger logger) {
        this.delegate = writer;
        this.frameLogger = logger;
    }

    @Override
    public final FrameWriter.Configuration configuration() {
        return this.delegate.configuration();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final ChannelFuture writeGoAway(ChannelHandlerContext ctx, int streamId, long errorCode, ByteBuf debugData, ChannelPromise promise) {
        // The debug data buffer reaches the logger before the delegate writes it.
        frameLogger.logGoAway(2, ctx, streamId, errorCode, debugData);
        return this.delegate.writeGoAway(ctx, streamId, errorCode, debugData, promise);
    }

    @Override
    public final ChannelFuture writeSettings(ChannelHandlerContext ctx, Http2Settings settings, ChannelPromise promise) {
        frameLogger.logSettings(2, ctx, settings);
        return this.delegate.writeSettings(ctx, settings, promise);
    }


    @Override
    public final ChannelFuture writeSettingsAck(ChannelHandlerContext ctx, ChannelPromise promise) {
        // The frame logger has no method for settings acks here, so the line is built directly at
        // the frame logger's level. The first placeholder gets the channel and the second the
        // helper's result for direction code 2.
        frameLogger.logger.log(frameLogger.level, "{} {} SETTINGS: ack=true", ctx.channel(), com.facebook.i_2.b(2));
        return this.delegate.writeSettingsAck(ctx, promise);
    }

    @Override
    public final ChannelFuture writePing(ChannelHandlerContext ctx, boolean ack, long data, ChannelPromise promise) {
        // Acks and ordinary pings go to separate logger methods with the same payload.
        if (ack) {
            frameLogger.logPingAck(2, ctx, data);
        } else {
            frameLogger.logPing(2, ctx, data);
        }
        return this.delegate.writePing(ctx, ack, data, promise);
    }

    @Override
    public final ChannelFuture writeHeadersWithPriority(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding, short weight, boolean exclusive, int dependency, boolean windowFilled, ChannelPromise promise) {
        // Every priority field is logged exactly as it is then passed to the delegate.
        frameLogger.logHeadersWithPriority(2, ctx, streamId, headers, padding, weight, exclusive, dependency, windowFilled);
        return this.delegate.writeHeadersWithPriority(ctx, streamId, headers, padding, weight, exclusive, dependency, windowFilled, promise);
    }

    @Override
    public final ChannelFuture writeData(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding, boolean windowFilled, ChannelPromise promise) {
        // The same payload buffer goes to the logger and then to the delegate.
        frameLogger.logData(2, ctx, streamId, data, padding, windowFilled);
        return this.delegate.writeData(ctx, streamId, data, padding, windowFilled, promise);
    }

    @Override
    public final ChannelFuture writeHeaders(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding, boolean windowFilled, ChannelPromise promise) {
        frameLogger.logHeaders(2, ctx, streamId, headers, padding, windowFilled);
        return this.delegate.writeHeaders(ctx, streamId, headers, padding, windowFilled, promise);
    }


    @Override
    public final ChannelFuture writeWindowUpdate(ChannelHandlerContext ctx, int streamId, int windowSizeIncrement, ChannelPromise promise) {
        // The stream id and increment are logged as given, then forwarded.
        this.frameLogger.logWindowUpdate(2, ctx, streamId, windowSizeIncrement);
        return this.delegate.writeWindowUpdate(ctx, streamId, windowSizeIncrement, promise);
    }

    @Override
    public final ChannelFuture writeRstStream(ChannelHandlerContext ctx, int streamId, long errorCode, ChannelPromise promise) {
        // The error code is logged as the raw long that the delegate then writes.
        this.frameLogger.logRstStream(2, ctx, streamId, errorCode);
        return this.delegate.writeRstStream(ctx, streamId, errorCode, promise);
    }

}
