/*
 * Service with no binding interface that only holds a static IMediaPlayer slot shared across the
 * process.
 */
package app.media2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MediaService extends Service {
    public static IMediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
