/*
 * Contract for a video preview player: callers set a PreviewListener, start the preview, turn
 * sound on or off, upload with two non-null strings, and destroy it. The listener receives
 * playback lifecycle events, errors and a default video view.
 */
package app.livestream;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface VideoPreview {
    void destroy();

    void setListener(PreviewListener previewListener);

    void setSoundEnabled(boolean z);

    void startPreview();

    void upload(@NotNull String str, @NotNull String str2);

    interface PreviewListener {
        void onComplete();

        void onError(String str);

        void onPause();

        void onPrepared();

        void onStart();

        void onStop();

        void setDefaultVideoView(View view);
    }

}
