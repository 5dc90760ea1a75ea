/*
 * On top of FlowController, declares operations against a channel context for stream priority,
 * checks before creating a stream, binding pending writes to streams, flushing, and closing
 * streams; flushPending may throw Http2Exception. StreamRegistry describes a counted store of
 * pending writes with hooks for clearing, failure and removal.
 */
package net.lorralin;

import channel.ChannelHandlerContext;

public interface ConnectionFrameHandler extends FlowController {


    public static interface StreamRegistry {
        boolean accept(ConnectionEncoder.PendingWrite write);

        void clearPending();

        void onFailure(ChannelHandlerContext ctx, Throwable error);

        void onRemove(ChannelHandlerContext ctx, int initializedStreams);

        int size();
    }

    void setStreamPriority(int stream, int dependency, short weight, boolean useParents);

    ChannelHandlerContext getChannelContext();

    boolean canCreateStream(Http2Stream streamId);

    void bindStream(Http2Stream stream, ConnectionEncoder.PendingWrite http2Stream);

    void flushPending() throws Http2Exception;

    void closeStreams();
}
