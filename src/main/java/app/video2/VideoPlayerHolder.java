package app.video2;

import app.videoplayer.VideoPlayerLayout;

import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity;

/**
 * A plain holder for a video player layout and its activity, in public mutable fields.
 */
public final class VideoPlayerHolder
{
    public VideoPlayerLayout presenter;
    public VideoPlayerActivity activity;
}
