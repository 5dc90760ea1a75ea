/*
 * Listener fields outlive players: each setter stores its listener and applies it to the current
 * player, and setVideoPath applies all four to every new player. Every control does nothing while
 * no player exists.
 */
package app.video

import android.content.Context
import android.widget.FrameLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The live room's stream view: one ijk player per view; a new path resets it and prepares again.
 * Listeners set before the player exists are handed to each player it creates.
 */
class LiveVideoView(context: Context) : FrameLayout(context) {
    private var player: IMediaPlayer? = null
    private var onPrepared: IMediaPlayer.OnPreparedListener? = null
    private var onCompletion: IMediaPlayer.OnCompletionListener? = null
    private var onError: IMediaPlayer.OnErrorListener? = null
    private var onInfo: IMediaPlayer.OnInfoListener? = null

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        // A null listener is stored as well, so later players also get none.
        onPrepared = listener
        player?.setOnPreparedListener(listener)
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        onCompletion = listener
        player?.setOnCompletionListener(listener)
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        onError = listener
        player?.setOnErrorListener(listener)
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        onInfo = listener
        player?.setOnInfoListener(listener)
    }

    /** Drops the current player and prepares the new path; playback waits for start(). */
    fun setVideoPath(path: String) {
        // false keeps the listeners, so they carry over to the new player.
        release(false)
        val mp = IjkMediaPlayer()
        mp.setOnPreparedListener(onPrepared)
        mp.setOnCompletionListener(onCompletion)
        mp.setOnErrorListener(onError)
        mp.setOnInfoListener(onInfo)
        mp.setDataSource(path)
        // The player is assigned before prepareAsync, so pause or release during preparation reach
        // it.
        player = mp
        mp.prepareAsync()
    }

    fun start() {
        player?.start()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * False when no player exists.
     */
    fun isPlaying(): Boolean = player?.isPlaying == true

    fun stopPlayback() {
        // stop() keeps the player; only release() or the next setVideoPath frees it.
        player?.stop()
    }

    /** Releases the player; with clearTargetState the view also forgets its listeners. */
    fun release(clearTargetState: Boolean) {
        player?.release()
        player = null
        // After release(true), a later setVideoPath makes a player with no listeners until they
        // are set again.
        if (clearTargetState) {
            onPrepared = null
            onCompletion = null
            onError = null
            onInfo = null
        }
    }
}
