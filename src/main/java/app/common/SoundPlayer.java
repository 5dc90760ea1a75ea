/*
 * All playback goes through play, which first stops and releases the current MediaPlayer, so at
 * most one sound plays at a time. play and stop are synchronized on the single instance. The
 * completion listener takes the same lock before clearing player. The static path fields are only
 * held here for callers to pass into play.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays the app's short sounds (calling ring, gift, hang-up) one at a time. The paths are set at
 * start from where the sounds were unpacked: a file path, or "file:///android_asset/..." for
 * sounds shipped in the assets. A sound that isn't there is skipped.
 */
public final class SoundPlayer {

    public static final String TAG = "SoundPlayer";
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public static final SoundPlayer instance = new SoundPlayer();

    public static final class Holder {
        public static final SoundPlayer instance = SoundPlayer.instance;
    }

    public static final class InstanceHolder {
        public static final SoundPlayer INSTANCE = SoundPlayer.instance;
        public static final SoundPlayer instance = SoundPlayer.instance;
    }

    public static String baseDir;
    public static String callingSoundPath;
    public static String giftSoundPath;
    public static String hangupSoundPath;

    private MediaPlayer player;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

    public static String getCallingSoundPath() {
        return callingSoundPath;
    }

    /** Stops what is playing and plays [path], over and over when [loop]. */
    public synchronized void play(Context context, String path, boolean loop) {
        // Runs before the empty-path check, so play with a null or empty path just silences
        // whatever was playing.
        stop();
        if (path == null || path.isEmpty()) {
            return;
        }
        Context c = context != null ? context : AppContextHolder.context;
        MediaPlayer mp = new MediaPlayer();
        try {
            if (path.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = c.getAssets().openFd(path.substring(ASSET_PREFIX.length()));
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mp.setDataSource(path.startsWith("file://") ? path.substring("file://".length()) : path);
            }
            // Looping sounds such as the calling ring are tagged as ringtones; single sounds are
            // tagged as media.
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(loop ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_MEDIA)
                    .build());
            mp.setLooping(loop);
            // Clears player only while it still points at the finished player, so a sound started
            // later isn't lost. A looping player never completes and ends only through stop.
            mp.setOnCompletionListener(done -> {
                synchronized (SoundPlayer.this) {
                    if (player == done) {
                        player = null;
                    }
                }
                done.release();
            });
            mp.prepare();
            mp.start();
            // Assigned only after a successful start. On failure player stays null and the catch
            // releases the new player.
            player = mp;
        } catch (Exception e) {
            Log.w(TAG, "can't play " + path + ": " + e);
            mp.release();
        }
    }

    public synchronized void stop() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in states where stopping isn't
                // allowed; the player is released either way.
                mp.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mp.release();
        }
    }
}
