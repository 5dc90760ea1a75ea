/*
 * Implements Netty's HTTP/2 frame listener with every callback empty except onDataRead, so frames
 * are read and discarded. onDataRead reports every byte as consumed, which lets the connection's
 * flow-control window refill instead of stalling the peer. The class is not final, so a subclass
 * can override only the frames it needs.
 */
package app.call.event;

import io.grpc.netty.shaded.io.netty.buffer.ByteBuf;
import io.grpc.netty.shaded.io.netty.channel.ChannelHandlerContext;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Headers;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Flags;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2FrameListener;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Settings;

public class NoOpStreamListener implements Http2FrameListener {
    @Override
    public void onSettingsAckRead(ChannelHandlerContext ctx) {
    }

    /**
     * Headers without priority data are ignored; the overload below covers headers that carry
     * priority fields.
     */
    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding, boolean endOfStream) {
    }

    @Override
    public void onUnknownFrame(ChannelHandlerContext ctx, byte frameType, int streamId, Http2Flags flags, ByteBuf payload) {
    }

    @Override
    public void onGoAwayRead(ChannelHandlerContext ctx,
                             int lastStreamId,
                             long errorCode,
                             ByteBuf debugData) {
    }

    @Override
    public void onPriorityRead(ChannelHandlerContext ctx,
                               int streamId,
                               int streamDependency,
                               short weight,
                               boolean exclusive) {
    }

    @Override
    public void onPushPromiseRead(ChannelHandlerContext ctx,
                                  int streamId,
                                  int promisedStreamId,
                                  Http2Headers headers,
                                  int padding) {
    }

    @Override
    public void onWindowUpdateRead(ChannelHandlerContext ctx,
                                   int streamId,
                                   int windowSizeIncrement) {
    }

    /**
     * Padding is counted too, because it uses window space: 100 data bytes with 8 bytes of padding
     * return 108.
     */
    @Override
    public int onDataRead(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding, boolean endOfStream) {
        // Every byte counts as processed, so flow control gives the window back.
        return data.readableBytes() + padding;
    }

    /**
     * Headers that carry stream dependency and weight are ignored as well.
     */
    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int streamDependency,
                              short weight, boolean exclusive, int padding, boolean endOfStream) {
    }

    @Override
    public void onRstStreamRead(ChannelHandlerContext ctx, int streamId, long errorCode) {
    }

    @Override
    public void onSettingsRead(ChannelHandlerContext ctx, Http2Settings settings) {
    }

    @Override
    public void onPingRead(ChannelHandlerContext ctx, long data) {
    }

    @Override
    public void onPingAckRead(ChannelHandlerContext ctx, long data) {
    }
}
