/*
 * Wraps one ExoPlayer instance for a list of media URLs. The constructor only stores settings.
 * prepare then builds the source chain and the player, binds the player to the optional view and
 * starts loading. After that, the controller receives player events and passes errors and state
 * changes on to an optional callback. loop and loopCount are read only inside prepare, so they
 * must be set before it; the callback is read as each event arrives.
 */
package media.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

/**
 * <ul>
 * 封装ExoPlayer的播放控制
 * </ul>
 */
public final class MediaPlayerController implements Player.EventListener {
    public Context context;
    public ArrayList<String> urls;
    public boolean loop;
    public int loopCount;

    public boolean playWhenReady;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public DefaultDataSourceFactory dataSourceFactory;
    public VideoPlayerCallback listener;

    public MediaPlayerController(Context context, ArrayList<String> urls, boolean playWhenReady, PlayerView view) {
        this.context = context;
        this.urls = urls;
        this.loop = false;
        this.loopCount = 0;
        this.playWhenReady = playWhenReady;
        this.playerView = view;
    }

    public void prepare() {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector mDefaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Every URL is fetched through this data source factory, which sends a user agent built
        // from the context and the fixed string "videochat".
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "videochat"));
        // There is one progressive source per URL, in list order; for example, two URLs give an
        // array of two sources.
        MediaSource[] mediaSources = new MediaSource[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            Uri uri = Uri.parse(urls.get(i));
            mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
        // A single URL is used as is, and two or more are joined to play back to back; for
        // example, [a, b] plays a and then b.
        MediaSource source = (mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources));
        if (loop) {
            // The whole joined sequence repeats loopCount times, not each URL on its own.
            source = new LoopingMediaSource(source, loopCount);
        }
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(mDefaultTrackSelector)
                .setBandwidthMeter(defaultBandwidthMeter)
                .build();
        // Without a view the player is still built and plays, just with no surface to render to.
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        // The listener is added before prepare so that no state change from loading is missed.
        player.addListener(this);
        player.prepare(source);
        // With playWhenReady false, the media loads and then waits in the ready state until
        // someone sets it to true.
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Maps the exception type to a short label and passes it on with the exception message,
        // which may be null; any unmatched type gives the label "null".
        String type = null;
        String message = e.getMessage();
        switch (e.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                type = "source";
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                type = "render";
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                type = "unexpected";
                break;
            case 3:
                type = "remote";
                break;
            case 4:
                type = "oom";
                break;
            default:
                type = "null";
        }
        if (listener != null) {
            listener.onError(type, message);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering is reported as onPlaying and ready as onReady, and each repeated state report
        // fires the callback again.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case Player.STATE_READY:
                if (listener != null) {
                    listener.onReady();
                }
                break;
            // The ended state is reported through onBuffering (the listeners' end of the video); idle is not forwarded.
            case Player.STATE_ENDED:
                if (listener != null) {
                    listener.onBuffering();
                }
                break;
        }
    }
}
