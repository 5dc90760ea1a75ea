/*
 * Hosts a single video: inflates the player layout, places a player view under the back and report
 * buttons, and plays a video through the cache proxy URL. VideoPlayerListener and
 * VideoTouchListener read and write the public fields here, sharing the prepared and errorReported
 * flags and the stored URL. The presenter must be set before the player reports ready.
 */
package app.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.imageload.DrawableHelper;
import app.base.BaseView;
import statusbar.StatusBarUtil;
import app.videocache.VideoCache;

import com.google.android.exoplayer2.BasePlayer;
import com.lorsavio.meet.R;

import guardian.ClickDispatcher;
import media.player.MediaPlayerController;
import wallet.WalletClickListener;

public final class VideoPlayerLayout extends FrameLayout implements VideoPlayerView {
    public ImageView backButton;
    public ImageView playButton;
    public ImageView reportButton;
    public FrameLayout videoContainer;
    /**
     * Allows one automatic replay after the first playback error; VideoPlayerListener sets it.
     */
    public boolean errorReported = false;
    /**
     * True after onBuffering has released the player, so the next touch must start playback from
     * videoUrl again.
     */
    public boolean prepared;
    public VideoPlayerPresenter presenter;
    public media.player.VideoPlayerView videoView;
    public String videoId;
    public String videoUrl;

    public VideoPlayerLayout(@NonNull Context context) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(R.layout._activity_video_player, this);
        backButton = root.findViewById(R.id.iv_back);
        playButton = root.findViewById(R.id.iv_video_play);
        reportButton = root.findViewById(R.id.iv_report);
        videoContainer = root.findViewById(R.id.frame_video_view);
        DrawableHelper.loadIntoView(backButton, "_ic_back_detail.png");
        DrawableHelper.loadIntoView(playButton, "_ic_video_play_icon.png");
        DrawableHelper.loadIntoView(reportButton, "_report_btn.png");

        videoView = new media.player.VideoPlayerView(getContext());
        // -1 is MATCH_PARENT for both width and height, so the player fills its container.
        videoContainer.addView(videoView, -1, -1);
        videoView.setVideoListener(new VideoPlayerListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));

        ViewGroup.MarginLayoutParams backLP = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // Both buttons are pushed down by the status-bar height so they sit below the status bar.
        backLP.topMargin += StatusBarUtil.getStatusBarHeight(getContext());
        ViewGroup.MarginLayoutParams reportLP = (ViewGroup.MarginLayoutParams) reportButton.getLayoutParams();
        reportLP.topMargin += StatusBarUtil.getStatusBarHeight(getContext());
        backButton.setOnClickListener(new WalletClickListener(this, 2));
        reportButton.setOnClickListener(new ClickDispatcher(this, 2));

        // Raised after inflation so the buttons draw above the video container; back is raised
        // last.
        reportButton.bringToFront();
        backButton.bringToFront();
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        backButton.getDrawable().setAutoMirrored(true);
    }

    @Override
    public final void loadVideo(String videoId) {
        this.videoId = videoId;
        // The proxy URL is kept for the error replay and for touch restarts.
        videoUrl = VideoCache.getInstance(getContext()).proxyServer.getProxyUrl(videoId);
        videoView.play(videoUrl);
    }

    @Override
    public final void onDestroy() {
        // Each link of the chain is null-checked, so this can run before the controller or its
        // player exists.
        if (videoView != null) {
            MediaPlayerController playerWrapper = videoView.controller;
            if (playerWrapper != null) {
                BasePlayer player = playerWrapper.player;
                if (player != null) {
                    player.stop();
                }
            }
            videoView.release();
        }
    }

    public void setPresenter(BaseView presenter) {
        this.presenter = (VideoPlayerPresenter) presenter;
    }

    @Override
    public final void onMeasure(int width, int height) {
        getDefaultSize(0, height);
        getDefaultSize(0, width);
        super.onMeasure(width, height);
    }
}
