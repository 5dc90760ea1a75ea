package app.call.event;

import buffer.ByteBuf;
import channel.ChannelContext;
import headers.Http2Headers;
import http2.Http2Flags;
import http2.Http2FrameListener;

/**
 * Base listener that ignores every HTTP/2 frame. Subclasses override only the frames they need.
 */
public class NoOpStreamListener implements Http2FrameListener {
    @Override
    public void onSettingsAckRead(ChannelContext ctx) {
    }

    @Override
    public void onHeadersRead(ChannelContext ctx, int streamId, Http2Headers headers, int padding, boolean endOfStream) {
    }

    @Override
    public void onUnknownFrame(ChannelContext ctx, byte frameType, int streamId, Http2Flags flags, ByteBuf payload) {
    }

    @Override
    public void onGoAwayRead(ChannelContext ctx,
                             int lastStreamId,
                             long errorCode,
                             ByteBuf debugData) {
    }

    @Override
    public void onPriorityRead(ChannelContext ctx,
                               int streamId,
                               int streamDependency,
                               short weight,
                               boolean exclusive) {
    }

    @Override
    public void onPushPromiseRead(ChannelContext ctx,
                                  int streamId,
                                  int promisedStreamId,
                                  Http2Headers headers,
                                  int padding) {
    }

    @Override
    public void onWindowUpdateRead(ChannelContext ctx,
                                   int streamId,
                                   int windowSizeIncrement) {
    }
}
