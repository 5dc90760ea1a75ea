/*
 * Describes a surface that renders video from an ijk IMediaPlayer. Clients register a
 * SurfaceHolderCallback to learn when the surface is created, resized or destroyed. The
 * RenderHolder passed to those callbacks binds a player to the surface. The setters feed video
 * size, rotation, sample aspect and aspect mode into layout.
 */
package app.video3;

import android.view.View;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoRenderView {
    void addRenderCallback(@NonNull SurfaceHolderCallback callback);

    interface SurfaceHolderCallback {
        void onSurfaceCreated(@NonNull RenderHolder holder);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

        void onSurfaceChanged(@NonNull RenderHolder holder, int w, int h);
    }

    interface RenderHolder {
        @NonNull
        VideoRenderView getRenderView();

        void bindPlayer(IMediaPlayer mp);

    };

    boolean isRenderReady();

    void setAspectRatio(int aspectRatio);

    void setVideoSize(int width, int height);

    void setVideoRotation(int degree);

    /**
     * The numerator and denominator form the pixel sample aspect ratio.
     */
    void setSarSize(int num, int den);

    View getView();

    void removeRenderCallback(@NonNull SurfaceHolderCallback callback);


}
