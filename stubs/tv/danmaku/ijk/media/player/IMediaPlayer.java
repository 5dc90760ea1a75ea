// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served here; a player is a
// renderer). Only the listener interfaces and the player calls the app makes.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    /**
     * Declares no checked exceptions in this stub, unlike ijkplayer, whose setDataSource(String)
     * can throw IOException.
     */
    void setDataSource(String path);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
