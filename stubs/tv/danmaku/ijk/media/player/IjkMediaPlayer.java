// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served here; a player is
// a renderer). There is no native library: loading and profiling only record that they were asked for.
// The player decodes nothing: it walks the states a stream goes through (prepared, then rendering
// start once started) on the main looper, so the views that wait on those events run.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private static boolean librariesLoaded;
    private static String profiledLibrary;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPrepared;
    /**
     * The completion and error listeners are stored but never called, unlike ijkplayer, which
     * reports end of stream and playback errors through them.
     */
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    /**
     * The loader argument is ignored and nothing is loaded, whereas ijkplayer loads its native
     * libraries through it, or through its own default loader when it is null.
     */
    public static void loadLibrariesOnce(Object libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static void native_profileEnd() {
        profiledLibrary = null;
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        prepared = false;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null || released) {
            return;
        }
        handler.post(() -> {
            if (released) return;
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (playing) renderStart();
        });
    }

    @Override
    public void start() {
        if (released) return;
        boolean wasPlaying = playing;
        playing = true;
        if (prepared && !wasPlaying) {
            handler.post(this::renderStart);
        }
    }

    private void renderStart() {
        if (!released && playing && onInfo != null) {
            onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
